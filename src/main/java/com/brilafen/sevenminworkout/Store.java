/*
 * Runs the in-app store screen: it connects to Google Play Billing, finds out which of five in-app
 * products the user already owns, and records ownership as boolean flags in the AIS7MIN shared
 * preferences. onCreate styles the labels, disables every buy button and then calls
 * setupBillingClient. Once the connection is ready, loadAllSkus queries product details and either
 * dims a button for an owned product or enables it to launch a purchase flow. Purchase results
 * come back through onPurchasesUpdated, which passes completed purchases to handlePurchase so
 * their flags are set and the purchase is acknowledged. The flags in this file are only ever set
 * to true and are never cleared.
 */
package com.brilafen.sevenminworkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the PurchasesUpdatedListener, so every purchase flow launched from this
 * screen reports back to onPurchasesUpdated on this same activity.
 */
public class Store extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Shared editor reused by every ownership branch in loadAllSkus; each branch replaces it with
     * a fresh edit() before writing, so no pending change carries over from one branch to the
     * next.
     */
    SharedPreferences.Editor editor;
    /**
     * Name of the private preferences file that holds the adsRemoved, checkCore, checkCardio,
     * checkButt and allActivated flags.
     */
    public static final String MY_PREFS_NAME = "AIS7MIN";
    /**
     * Created in setupBillingClient and used afterwards for detail queries, owned-purchase
     * lookups, purchase flows and acknowledgements, so all of those depend on setupBillingClient
     * having run first.
     */
    private BillingClient billingClient;

    private SkuDetails mSkuDetails;
    /**
     * Product IDs sent to the details query; onCreate fills it with the five SKU strings below
     * before the billing connection starts.
     */
    private List skuList = new ArrayList<>();

    /**
     * Product IDs as they are registered in the Play Console; each must match exactly, because
     * every branch below compares them with equals against the IDs that billing returns.
     */
    private String SKU_PRO = "remove_adverts";
    /**
     * The bundle product: owning it counts as owning each of the other four, so every per-product
     * check below also accepts this ID.
     */
    private String SKU_BUYALL = "com.brilafen.sevenminutes.all";
    private String SKU_BUTT = "com.brilafen.sevenminutes.butt";
    private String SKU_CARDIO = "com.brilafen.sevenminutes.cardio";
    private String SKU_CORE = "com.brilafen.sevenminutes.core";

    /**
     * Buy buttons start disabled and are only enabled once billing returns details for that
     * product and shows it is not owned.
     */
    private Button buttonBuyPro;
    private Button buttonBuyCore;
    private Button buttonBuyCardio;
    private Button buttonBuyButt;
    private Button buttonBuyAll;



    /**
     * Sets up the screen, then starts the billing connection last so that the buttons and skuList
     * are ready before any callback can touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store);

        View v = findViewById(android.R.id.content);
        AppCompatButton back = findViewById(R.id.store_back_arrow);
        // Back arrow opens TabBarController as a new activity rather than calling finish, so this
        // screen stays on the back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Store.this, TabBarController.class);
                startActivity(intent);
            }
        });

        // Add fonts to all dynamic text
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/dINCondensedBold.ttf");
        // Loads the condensed font from assets once and applies it to all 18 labels in the layout;
        // a missing asset file would make createFromAsset throw here.
        TextView banner = v.findViewById(R.id.kKO_11_CNf);
        banner.setTypeface(tf);
        TextView header = v.findViewById(R.id.ilM_Mx_dCF);
        header.setTypeface(tf);
        TextView full = v.findViewById(R.id.Mx4_Eq_3JU);
        full.setTypeface(tf);
        TextView fullPrice = v.findViewById(R.id.id_9dE_xG_PCU);
        fullPrice.setTypeface(tf);
        TextView fullCost = v.findViewById(R.id.orj_OU_Mmi);
        fullCost.setTypeface(tf);
        TextView fullSave = v.findViewById(R.id.amR_2z_4Cp);
        fullSave.setTypeface(tf);
        TextView pro = v.findViewById(R.id.ssz_Jc_o64);
        pro.setTypeface(tf);
        TextView proPrice = v.findViewById(R.id.id_2Zy_Kj_zVK);
        proPrice.setTypeface(tf);
        TextView proCost = v.findViewById(R.id.Gcs_MI_OBl);
        proCost.setTypeface(tf);
        TextView core = v.findViewById(R.id.q49_jx_ziB);
        core.setTypeface(tf);
        TextView corePrice = v.findViewById(R.id.WeJ_j6_9MW);
        corePrice.setTypeface(tf);
        TextView coreCost = v.findViewById(R.id.ESD_HD_AJL);
        coreCost.setTypeface(tf);
        TextView cardio = v.findViewById(R.id.feh_7C_kcW);
        cardio.setTypeface(tf);
        TextView cardioPrice = v.findViewById(R.id.IOf_WB_TS4);
        cardioPrice.setTypeface(tf);
        TextView cardioCost = v.findViewById(R.id.olo_LO_2mT);
        cardioCost.setTypeface(tf);
        TextView butt = v.findViewById(R.id.S0o_11_Hw4);
        butt.setTypeface(tf);
        TextView buttPrice = v.findViewById(R.id.id_0Y6_YO_1Zj);
        buttPrice.setTypeface(tf);
        TextView buttCost = v.findViewById(R.id.xSq_08_JQE);
        buttCost.setTypeface(tf);

        // Disabled by default so nothing can be bought before prices and ownership are known; if
        // billing never connects, or Play returns no details for a product, that button stays
        // disabled.
        buttonBuyPro = findViewById(R.id.buyPro);
        buttonBuyPro.setEnabled(false);
        buttonBuyCore = findViewById(R.id.buyCore);
        buttonBuyCore.setEnabled(false);
        buttonBuyCardio = findViewById(R.id.buyCardio);
        buttonBuyCardio.setEnabled(false);
        buttonBuyButt = findViewById(R.id.buyButt);
        buttonBuyButt.setEnabled(false);
        buttonBuyAll = findViewById(R.id.buyAll);
        buttonBuyAll.setEnabled(false);

        // Order of insertion does not matter: the response is matched by ID, not by position.
        skuList.add(SKU_PRO);
        skuList.add(SKU_BUYALL);
        skuList.add(SKU_BUTT);
        skuList.add(SKU_CARDIO);
        skuList.add(SKU_CORE);

        setupBillingClient();
    }

    private void setupBillingClient() {
        // enablePendingPurchases is required by this billing library to build a client; pending
        // purchases then reach onPurchasesUpdated with a state other than PURCHASED, and
        // handlePurchase ignores them.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // Connection is asynchronous: nothing is queried until onBillingSetupFinished reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup moves on to loading products; any other response code
                // just shows a toast and leaves all buy buttons disabled.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSkus();
                } else {
                    Toast.makeText(Store.this, "Google Play Billing not ready", Toast.LENGTH_SHORT).show();
                }
            }

            // A dropped connection is not retried here; later billing calls depend on the client
            // still being ready.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Matches each product returned by Play against the five known IDs and, for each one, checks
     * the owned purchases to decide between dimming its button and enabling it for purchase.
     */
    private void loadAllSkus() {
        // Guards against being called before the connection is up, which would otherwise make the
        // query fail.
        if (billingClient.isReady()) {
            // All five IDs are queried as one-time in-app products (INAPP); a subscription ID in
            // this list would not be returned.
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    // A failed query or an empty list leaves every button in its disabled state
                    // from onCreate.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !skuDetailsList.isEmpty()) {
                        for (final SkuDetails skuDetails : skuDetailsList) {
                            // Reset for each product, so one product being owned never affects the
                            // decision for another.
                            boolean isAddedAlready = false;

                            if (skuDetails.getSku().equals(SKU_PRO)) {
                                // looping through already purcahsed items...
                                List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                                // Scans the owned purchases and stops at the first one that grants
                                // this product, either the product itself or the bundle; for
                                // example, owning only the bundle still sets adsRemoved and dims
                                // the PRO button, but skips the PRO toast because the ID found is
                                // the bundle.
                                for (Purchase purchase : list) {
                                    String sku = purchase.getSku();
                                    if (sku.equals(SKU_PRO) || sku.equals(SKU_BUYALL)) {
                                        isAddedAlready = true;
                                        // commit writes the flag to disk synchronously before
                                        // moving on, so other screens reading the same preferences
                                        // see it right away.
                                        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                                        editor = prefs.edit();
                                        editor.putBoolean("adsRemoved",true);
                                        editor.commit();
                                        if(sku.equals(SKU_PRO)) {
                                            Toast.makeText(Store.this, "You have the PRO upgrade", Toast.LENGTH_SHORT).show();
                                        }
                                        // Dims the button and blocks clicks; it already stays
                                        // disabled from onCreate, because the enabling branch
                                        // below is skipped when the product is owned.
                                        final AppCompatButton buyButton = findViewById(R.id.buyPro);
                                        buyButton.setAlpha(.5f);
                                        buyButton.setClickable(false);
                                        break;
                                    }
                                }
                                // not owned yet: enable the buy button
                                if (!isAddedAlready) {
                                    // Overwritten by every product that is not owned, so after the
                                    // loop it holds whichever of those was processed last.
                                    mSkuDetails = skuDetails;
                                    buttonBuyPro.setEnabled(true);
                                    // The listener captures this product's own SkuDetails (the
                                    // final loop variable), so each button launches the flow for
                                    // its own product, whatever mSkuDetails holds later.
                                    buttonBuyPro.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                            // Opens the Play purchase sheet; the result is
                                            // delivered asynchronously to onPurchasesUpdated and
                                            // not returned here.
                                            billingClient.launchBillingFlow(Store.this, params);
                                        }
                                    });
                                }
                            }else if (skuDetails.getSku().equals(SKU_CORE)){
                                // looping through already purcahsed items...
                                List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                                for (Purchase purchase : list) {
                                    String sku = purchase.getSku();
                                    // Same ownership rule as the PRO branch: either the Core
                                    // product or the bundle marks Core as owned and sets
                                    // checkCore.
                                    if (sku.equals(SKU_CORE) || sku.equals(SKU_BUYALL)) {
                                        isAddedAlready = true;
                                        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                                        editor = prefs.edit();
                                        editor.putBoolean("checkCore",true);
                                        editor.commit();
                                        if(sku.equals(SKU_CORE)) {
                                            Toast.makeText(Store.this, "You have the Core workout", Toast.LENGTH_SHORT).show();
                                        }
                                        final AppCompatButton buyButton = findViewById(R.id.buyCore);
                                        buyButton.setAlpha(.5f);
                                        buyButton.setClickable(false);
                                        break;
                                    }
                                }
                                // not owned yet: enable the buy button
                                if (!isAddedAlready) {
                                    mSkuDetails = skuDetails;
                                    buttonBuyCore.setEnabled(true);
                                    buttonBuyCore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                            billingClient.launchBillingFlow(Store.this, params);
                                        }
                                    });
                                }
                            }else if (skuDetails.getSku().equals(SKU_CARDIO)){
                                // looping through already purcahsed items...
                                List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                                for (Purchase purchase : list) {
                                    String sku = purchase.getSku();
                                    // Either the Cardio product or the bundle marks Cardio as
                                    // owned and sets checkCardio.
                                    if (sku.equals(SKU_CARDIO) || sku.equals(SKU_BUYALL)) {
                                        isAddedAlready = true;
                                        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                                        editor = prefs.edit();
                                        editor.putBoolean("checkCardio",true);
                                        editor.commit();
                                        if(sku.equals(SKU_CARDIO)) {
                                            Toast.makeText(Store.this, "You have the Cardio workout", Toast.LENGTH_SHORT).show();
                                        }
                                        final AppCompatButton buyButton = findViewById(R.id.buyCardio);
                                        buyButton.setAlpha(.5f);
                                        buyButton.setClickable(false);
                                        break;
                                    }
                                }
                                // not owned yet: enable the buy button
                                if (!isAddedAlready) {
                                    mSkuDetails = skuDetails;
                                    buttonBuyCardio.setEnabled(true);
                                    buttonBuyCardio.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                            billingClient.launchBillingFlow(Store.this, params);
                                        }
                                    });
                                }
                            }else if (skuDetails.getSku().equals(SKU_BUTT)){
                                // looping through already purcahsed items...
                                List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                                for (Purchase purchase : list) {
                                    String sku = purchase.getSku();
                                    // Either the Butt product or the bundle marks Butt as owned
                                    // and sets checkButt.
                                    if (sku.equals(SKU_BUTT) || sku.equals(SKU_BUYALL)) {
                                        isAddedAlready = true;
                                        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                                        editor = prefs.edit();
                                        editor.putBoolean("checkButt",true);
                                        editor.commit();
                                        if(sku.equals(SKU_BUTT)) {
                                            Toast.makeText(Store.this, "You have the Butt workout", Toast.LENGTH_SHORT).show();
                                        }
                                        final AppCompatButton buyButton = findViewById(R.id.buyButt);
                                        buyButton.setAlpha(.5f);
                                        buyButton.setClickable(false);
                                        break;
                                    }
                                }
                                // not owned yet: enable the buy button
                                if (!isAddedAlready) {
                                    mSkuDetails = skuDetails;
                                    buttonBuyButt.setEnabled(true);
                                    buttonBuyButt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                            billingClient.launchBillingFlow(Store.this, params);
                                        }
                                    });
                                }
                            }else if (skuDetails.getSku().equals(SKU_BUYALL)){
                                // looping through already purcahsed items...
                                List<Purchase> list = billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList();
                                for (Purchase purchase : list) {
                                    String sku = purchase.getSku();
                                    // Only the bundle itself counts here; owning all four single
                                    // products separately does not set allActivated or dim the
                                    // bundle button.
                                    if (sku.equals(SKU_BUYALL)) {
                                        isAddedAlready = true;
                                        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
                                        editor = prefs.edit();
                                        editor.putBoolean("allActivated",true);
                                        editor.commit();
                                        Toast.makeText(Store.this, "You have ALL upgrades", Toast.LENGTH_SHORT).show();
                                        // Owning the bundle dims all five buttons at once,
                                        // including ones whose own branch may have run earlier in
                                        // the loop.
                                        final AppCompatButton buyPro = findViewById(R.id.buyPro);
                                        buyPro.setAlpha(.5f);
                                        buyPro.setClickable(false);
                                        final AppCompatButton buyCore = findViewById(R.id.buyCore);
                                        buyCore.setAlpha(.5f);
                                        buyCore.setClickable(false);
                                        final AppCompatButton buyCardio = findViewById(R.id.buyCardio);
                                        buyCardio.setAlpha(.5f);
                                        buyCardio.setClickable(false);
                                        final AppCompatButton buyButt = findViewById(R.id.buyButt);
                                        buyButt.setAlpha(.5f);
                                        buyButt.setClickable(false);
                                        final AppCompatButton buyAll = findViewById(R.id.buyAll);
                                        buyAll.setAlpha(.5f);
                                        buyAll.setClickable(false);
                                        break;
                                    }
                                }
                                // not owned yet: enable the buy button
                                if (!isAddedAlready) {
                                    // The bundle button is enabled only when the bundle is not
                                    // owned, even if some single products already are.
                                    mSkuDetails = skuDetails;
                                    buttonBuyAll.setEnabled(true);
                                    buttonBuyAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                            billingClient.launchBillingFlow(Store.this, params);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Reached when the client is not ready at call time; the query is not retried.
            Toast.makeText(Store.this, "Google Play Store connection is not ready, please wait", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the outcome of every purchase flow started from this screen, with one branch per
     * response code.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int rCode = billingResult.getResponseCode();
        // On success each purchase in the list is processed; a null list with OK does nothing.
        if (rCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (rCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Play already reports the item as owned, so the matching flag is restored locally
            // without acknowledging the purchase; for example, a Cardio purchase in the list sets
            // checkCardio to true.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Unlike loadAllSkus, the bundle here sets only allActivated and not the four
                    // per-product flags.
                    if (purchase.getSku().equals(SKU_PRO)) {
                        setBoolInPref(this, MY_PREFS_NAME, "adsRemoved", true);
                    }else if (purchase.getSku().equals(SKU_CORE)) {
                        setBoolInPref(this, MY_PREFS_NAME, "checkCore", true);
                    }else if (purchase.getSku().equals(SKU_CARDIO)) {
                        setBoolInPref(this, MY_PREFS_NAME, "checkCardio", true);
                    }else if (purchase.getSku().equals(SKU_BUTT)) {
                        setBoolInPref(this, MY_PREFS_NAME, "checkButt", true);
                    }else if (purchase.getSku().equals(SKU_BUYALL)) {
                        setBoolInPref(this, MY_PREFS_NAME, "allActivated", true);
                    }
                }
            }
            // Shown even when the purchase list is null and no flag was written.
            Toast.makeText(this, "You already own this item", Toast.LENGTH_SHORT).show();
        } else if (rCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Any other response code, such as a network or service error, falls through silently
            // with no message.
            Toast.makeText(this, "Purchase cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Grants a purchased product by setting its flag, then acknowledges it if it has not been
     * acknowledged yet; a purchase whose ID matches none of the five IDs is ignored.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getSku().equals(SKU_PRO)) {
            // Pending purchases fail this check and get neither a flag nor an acknowledgement
            // here; they are only handled if Play reports them again once their state becomes
            // PURCHASED.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                setBoolInPref(this, MY_PREFS_NAME, "adsRemoved", true);
                // Play Billing refunds purchases that are not acknowledged in time, so each newly
                // completed purchase is acknowledged with its token; purchases that were already
                // acknowledged skip this call.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    // Acknowledgement runs asynchronously: the thank-you toast only appears on an
                    // OK response, and a failed acknowledgement is neither retried nor reported.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Toast.makeText(Store.this, "Thank you for upgrading to PRO", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                // Shown right away, before the acknowledgement result arrives; for example, a new
                // PRO purchase sets adsRemoved, shows this toast, and later shows the thank-you
                // toast if the acknowledgement succeeds.
                Toast.makeText(this, "PRO upgrade completed", Toast.LENGTH_SHORT).show();
            }
        }else if (purchase.getSku().equals(SKU_CORE)) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                setBoolInPref(this, MY_PREFS_NAME, "checkCore", true);
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Toast.makeText(Store.this, "Thank you for purchasing the CORE Workout", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                Toast.makeText(this, "Core workout purchase completed", Toast.LENGTH_SHORT).show();
            }
        }else if (purchase.getSku().equals(SKU_CARDIO)) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                setBoolInPref(this, MY_PREFS_NAME, "checkCardio", true);
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Toast.makeText(Store.this, "Thank you for purchasing the CARDIO Workout", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                Toast.makeText(this, "Cardio workout purchase completed", Toast.LENGTH_SHORT).show();
            }
        }else if (purchase.getSku().equals(SKU_BUTT)) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                setBoolInPref(this, MY_PREFS_NAME, "checkButt", true);
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Toast.makeText(Store.this, "Thank you for purchasing the BUTT Workout", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                Toast.makeText(this, "Butt workout purchase completed", Toast.LENGTH_SHORT).show();
            }
        }else if (purchase.getSku().equals(SKU_BUYALL)) {
            // Only allActivated is written for the bundle here; the per-product flags are set from
            // the bundle only later, when loadAllSkus finds it among the owned purchases.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                setBoolInPref(this, MY_PREFS_NAME, "allActivated", true);
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Toast.makeText(Store.this, "Thank you for upgrading to Full Package", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                Toast.makeText(this, "Full Package purchase completed", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Opens the named preferences file in private mode and writes a single boolean under the given
     * key; the local editor shadows the editor field, so that field is left unchanged.
     */
    private void setBoolInPref(Context context, String sPref, String key, Boolean bol) {
        SharedPreferences preferences = context.getSharedPreferences(sPref, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, bol);
        // commit writes synchronously and returns whether the write succeeded, but that result is
        // not checked.
        editor.commit();
    }

}
