/*
 * Help popup for one exercise: it reads the instruction text and a video path from the launching
 * intent's extras, shows the text, and starts the video playing with a MediaController. Initialize
 * must run before embedVideo, because it assigns the webVideo field that embedVideo and the close
 * button use. Closing stops playback before going back.
 */
package com.brilafen.sevenminworkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

public class MessageHelp extends AppCompatActivity {
    /**
     * Both are filled from intent extras in onCreate and are null when the launcher did not put
     * them.
     */
    String EXE_Text, Video_URL;
    VideoView webVideo;
    TextView txt_exe;
    String MY_PREFS_NAME = "WORKOUT7"; //Storage

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_help);

        Intent intent = getIntent();
        // Extras are keyed by the exact strings "EXE_Text" and "Video_URL"; the launching code
        // must use the same keys.
        EXE_Text = intent.getStringExtra("EXE_Text");
        Video_URL = intent.getStringExtra("Video_URL");

        // Order matters: webVideo is null until Initialize assigns it, so embedVideo would fail if
        // it ran first.
        Initialize();
        embedVideo();

        /*
        Button closes popup and returns to previous activity
        */
        AppCompatButton close_btn = findViewById(R.id.close_message_help);
        close_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Playback is stopped here first so the video does not keep going while the back
                // navigation closes the screen.
                webVideo.stopPlayback(); //Stops playing vid
                onBackPressed(); //Returns to previous activity
            }
        });
    }

    /* #####################################
    All Required for VIDEO
    ###############################################*/
    /**
     * Plays the video at Video_URL in its view with media controls.
     */
    private void embedVideo() {
        webVideo.setVideoPath(Video_URL);

        MediaController media_controller = new MediaController(this);
        // Anchoring the controller to the video view positions its play, pause and seek bar over
        // that view.
        media_controller.setAnchorView(webVideo);
        webVideo.setMediaController(media_controller);
        webVideo.start();
    }

    private void Initialize()
    {
        txt_exe = findViewById(R.id.txt_instructions);
        txt_exe.setText(EXE_Text);
        webVideo = findViewById(R.id.web_video);
    }

    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /* #####################################
    All Required for VIDEO END
    ###############################################*/
}
