/*
 * Takes the user's message and hands it to an email app. The send button trims the text and
 * refuses an empty result with a toast. Otherwise it starts a mailto intent that carries the text,
 * and if no app can take that intent it shows a toast instead.
 */
package com.brilafen.sevenminworkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

/**
 * A message to the app's makers, handed to the mail app.
 */
public class ContactForm extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_form);

        final EditText message = findViewById(R.id.contact_message);
        AppCompatButton send = findViewById(R.id.contact_send);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimming makes a message of only spaces count as empty, and the trimmed text is
                // what gets sent.
                String text = message.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(ContactForm.this, "Please write a message", Toast.LENGTH_SHORT).show();
                    return;
                }
                // SENDTO with a mailto URI goes to apps that send to the address in the URI; the
                // recipient comes from a string resource.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_address)));
                intent.putExtra(Intent.EXTRA_TEXT, text);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ContactForm.this, "No mail app is installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
