/*
 * Hosts three keepsake screens, result, pick and edit, as fragments in one frame and moves between
 * them. A fresh launch starts on the result screen, while a recreated activity only reads back
 * which screen type was current. Fragments call requestFragmentForResult to open the pick or edit
 * screen with arguments, and onFragmentResult to return. The activity then selects the screen to
 * go back to and forwards the result to that fragment's onResult. selectFragment either pushes a
 * new fragment onto the back stack under its tag or, for pick and result, pops back to the
 * existing entry. The activity also owns a titlebar submit button that fragments can show or hide,
 * plus static helpers that build a FileProvider URI for a file in the app's external pictures
 * folder.
 */
package com.belravel.nba.mobile.keepsake;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.File;

/**
 * The activity hosting the keepsake result, pick and edit screens
 */
public class KeepsakeActivity extends YinzMenuActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String
            TAG = "KeepsakeActivity";

    /**
     * REQUEST_PICK_KEEPSAKE and REQUEST_EDIT_KEEPSAKE choose which screen requestFragmentForResult
     * opens and how onFragmentResult routes back. TWEET_COMPOSER_REQUEST_CODE sends its result
     * straight to the result fragment.
     */
    public static final int RESULT_MEMORY_ERROR = 291,
            RESULT_WRITE_ERROR = 292,
            TWEET_COMPOSER_REQUEST_CODE = 100,
            REQUEST_PICK_KEEPSAKE = 1,
            REQUEST_EDIT_KEEPSAKE = 2;

    /**
     * Intent extra key. When the extra is present, its string is used as the title in place of the
     * keepsake_titlebar_title resource.
     */
    public static final String
            EXTRA_TITLE = "Keepsake Activity title";

    private static final String
            BUNDLE_CURRENT_FRAGMENT = "BUNDLE_CURRENT_FRAGMENT",
            BUNDLE_KEEPSAKE_STATE = "BUNDLE_KEEPSAKE_STATE";

    /**
     * Each tag serves both as the fragment tag for findFragmentByTag and as the back stack entry
     * name, so popBackStack(tag, 0) finds the entry that was added with the same tag.
     */
    private static final String
            PICK_FRAG_TAG = "PICK_FRAG_TAG",
            EDIT_FRAG_TAG = "EDIT_FRAG_TAG",
            RESULT_FRAG_TAG = "RESULT_FRAG_TAG";

    /**
     * The screen type last asked for. It is saved in onSaveInstanceState and read back in onCreate
     * when the activity is recreated.
     */
    private FragmentType currentFragType;


    /**
     * Reloaded from the fragment manager by tag on every selectFragment call, because the
     * instances may have been recreated along with the activity.
     */
    private KeepsakePickFragment pickFragment;
    private KeepsakeEditFragment editFragment;
    private KeepsakeResultFragment resultFragment;

    public enum FragmentType{
        RESULT, EDIT, PICK
    }

    public enum State{
        NEED_PREVIEW,
        S0_NEED_PHOTO, S1_EDIT, S2_SUBMITTING, S3_WAIT_SAVE, S4_SAVING
    }

    /**
     * Set through setSingleKeepsake. When true, an edit result returns to the result screen; when
     * false, it returns to the pick screen.
     */
    private boolean single_keepsake;
    private View submitButton;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Only a fresh launch clears the image cache and opens the result screen. On recreation
        // the FragmentManager restores the fragments and back stack itself, so only the type is
        // read back.
        if (savedInstanceState == null) {
            ImageCache.clearCache();


            currentFragType = FragmentType.RESULT;
            selectFragment(FragmentType.RESULT, null);
        }
        else{
            currentFragType = (FragmentType) savedInstanceState.getSerializable(BUNDLE_CURRENT_FRAGMENT);

        }

        if (getIntent().hasExtra(EXTRA_TITLE)) {
            mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        }
        else{
            mTitle = getResources().getString(R.string.keepsake_titlebar_title);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUNDLE_CURRENT_FRAGMENT, currentFragType);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.keepsake_activity);
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();

        // The submit button starts GONE and becomes visible only when a fragment calls
        // showSubmitButton(true).
        final int button_layout = R.layout.button_icon_titlebar, icon_id = R.id.view_button_titlebar_icon, icon_res = R.drawable.icon_check;
        submitButton = titlebar.setRightIconButton(icon_res,
                button_layout,
                icon_id,
                null,
                Config.RESOURCE_VERSION);

        // The icon view inside the returned button is looked up so it can get an accessibility
        // description.
        View v = submitButton.findViewById(icon_id);
        v.setContentDescription(getString(R.string.acc_titlebar_button_submit));

        submitButton.setVisibility(View.GONE);
    }


    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_keepsake;
    }

    /**
     * Does nothing when overrideLeague is null. Otherwise it writes the league into the existing
     * arguments bundle, or into a new one attached to the fragment, so arguments given to
     * newInstance are kept. It is only called on new fragments before they are added.
     */
    private void addLeagueToFragmentArgs(YinzFragment frag) {
        if (overrideLeague != null) {
            Bundle b;
            if (frag.getArguments() != null) {
                b = frag.getArguments();
            }
            else {
                b = new Bundle();
                frag.setArguments(b);
            }
            b.putString("loading fragment league param", overrideLeague);
        }
    }

    /**
     * Brings the requested screen to the front. A missing fragment is created, replaces the frame
     * and is pushed onto the back stack under its tag. An existing pick or result fragment is
     * reached by popping the back stack instead.
     */
    private void selectFragment(FragmentType fragmentType, Bundle args)
    {
        currentFragType = fragmentType;

        FragmentTransaction transaction;

        String tag = "";

        // Each lookup returns null when no fragment with that tag is in the manager, and that null
        // is what decides whether a new one is created below.
        pickFragment = (KeepsakePickFragment) getSupportFragmentManager().findFragmentByTag(PICK_FRAG_TAG);
        editFragment = (KeepsakeEditFragment) getSupportFragmentManager().findFragmentByTag(EDIT_FRAG_TAG);
        resultFragment = (KeepsakeResultFragment) getSupportFragmentManager().findFragmentByTag(RESULT_FRAG_TAG);

        transaction = getSupportFragmentManager().beginTransaction();
        Log.d(TAG, "Selecting fragment type: " + fragmentType);
        switch (currentFragType)
        {

            case PICK:
                if (pickFragment == null) {
                    Log.d(TAG, "Pick was null: PICK_FRAG_TAG");
                    pickFragment = KeepsakePickFragment.newInstance(args);
                    addLeagueToFragmentArgs(pickFragment);

                    transaction.replace(R.id.keepsake_activity_frame, pickFragment, PICK_FRAG_TAG);
                    tag = PICK_FRAG_TAG;
                    Log.d(TAG, "Adding Fragment to back stack: PICK_FRAG_TAG");
                }
                else {
                    Log.d(TAG, "Found frag already on back stack and popping to: PICK_FRAG_TAG");
                    // Flag 0 keeps the PICK entry and removes only those above it, so a stack of
                    // RESULT, PICK, EDIT becomes RESULT, PICK. In this branch args are not used
                    // and the transaction is never committed.
                    getSupportFragmentManager().popBackStack(PICK_FRAG_TAG, 0);
                    // popBackStack is asynchronous, so the back stack count is logged one second
                    // later, after the pop has run.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "Back stack count after popping: "+getSupportFragmentManager().getBackStackEntryCount());
                        }
                    }, 1000l);
                    return;
                }

                break;

            case EDIT:

                // Unlike pick and result, an existing edit fragment is still put back with replace
                // and pushed again. A reused instance keeps its old arguments, and args is then
                // not used.
                if (editFragment == null) {
                    editFragment = KeepsakeEditFragment.newInstance(args);
                    addLeagueToFragmentArgs(editFragment);
                    Log.d(TAG, "Added a new KeepsakeEditFragment.");
                    // Prints the current call stack to the log.
                    Thread.dumpStack();
                }
                transaction.replace(R.id.keepsake_activity_frame, editFragment, EDIT_FRAG_TAG);
                tag = EDIT_FRAG_TAG;
                Log.d(TAG, "Adding Fragment to back stack: EDIT_FRAG_TAG");
                break;

            case RESULT:
                // A new result fragment takes no arguments from the caller; only the league
                // override can be added.
                if (resultFragment == null) {
                    resultFragment = KeepsakeResultFragment.newInstance();
                    addLeagueToFragmentArgs(resultFragment);
                    transaction.replace(R.id.keepsake_activity_frame, resultFragment, RESULT_FRAG_TAG);
                    tag = RESULT_FRAG_TAG;
                    Log.d(TAG, "Adding Fragment to back stack: RESULT_FRAG_TAG");
                }
                else{
                    Log.d(TAG, "Found frag already on back stack and popping to: RESULT_FRAG_TAG");
                    // Flag 0, not inclusive, pops every entry above the result entry.
                    getSupportFragmentManager().popBackStack(RESULT_FRAG_TAG, 0);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "Back stack count after popping: "+getSupportFragmentManager().getBackStackEntryCount());
                        }
                    }, 1000l);
                    return;
                }

                break;
        }
        // Reached only when a replace was queued, because both pop branches return earlier. The
        // new entry is named with the fragment's tag so a later popBackStack can find it.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * submitButton is null until populateTitlebar has run, so earlier calls do nothing.
     */
    public void showSubmitButton (boolean show)
    {
        if (submitButton != null)
            submitButton.setVisibility(show? View.VISIBLE: View.GONE);
    }

    public View getSubmitButton() {
        return submitButton;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "CALLING ON DESTROY IN RESULT ACTIVITY");
    }

    /**
     * A request code other than pick or edit is ignored.
     */
    public void requestFragmentForResult(int requestCode, Bundle b) {
        switch (requestCode){
            case REQUEST_PICK_KEEPSAKE:
                currentFragType = FragmentType.PICK;
                selectFragment(currentFragType, b);
                break;

            case REQUEST_EDIT_KEEPSAKE:
                currentFragType = FragmentType.EDIT;
                selectFragment(currentFragType, b);
                break;
        }
    }

    /**
     * For pick and edit, the screen is switched first and the result is delivered afterwards.
     * selectFragment reloads the fragment fields, so onResult is called on the instance found by
     * tag.
     */
    public void onFragmentResult (int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "Calling on Fragment result: "+ currentFragType);

        switch (requestCode) {

            // The tweet result goes to the result fragment without changing screens. It is found
            // by tag, since the field is unset after the activity is recreated.
            case KeepsakeActivity.TWEET_COMPOSER_REQUEST_CODE:
                resultFragment = (KeepsakeResultFragment) getSupportFragmentManager().findFragmentByTag(RESULT_FRAG_TAG);
                resultFragment.onResult(requestCode, resultCode, data);
                break;

            // A pick result always returns to the result screen.
            case REQUEST_PICK_KEEPSAKE:
                currentFragType = FragmentType.RESULT;
                selectFragment(currentFragType, null);
                resultFragment.onResult(requestCode, resultCode, data);
                break;

            case REQUEST_EDIT_KEEPSAKE:
                // An edit result goes to the result screen for a single keepsake, and to the pick
                // screen otherwise.
                if(single_keepsake){
                    currentFragType = FragmentType.RESULT;
                    selectFragment(currentFragType, null);
                    resultFragment.onResult(requestCode, resultCode, data);
                }
                else {
                    Log.d(TAG, "Calling PickFragment onResult for request code: "+requestCode+" resultCOde: "+resultCode);
                    currentFragType = FragmentType.PICK;
                    selectFragment(currentFragType, null);
                    pickFragment.onResult(requestCode, resultCode, data);
                }
                break;
        }
    }


    public void setSingleKeepsake(boolean single_keepsake) {
        this.single_keepsake = single_keepsake;
    }

    /**
     * The authority is the application's package name plus ".provider", so a package pkg.name
     * gives pkg.name.provider.
     */
    public static Uri getOutputMediaFileUri(final Context context, final String fileName) {
        return FileProvider.getUriForFile
                (
                        context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        getOutputMediaFile(context, fileName)
                );
    }


    /**
     * Builds the path external files dir / Pictures / media_directory_name / fileName. Only the
     * folder is created here, not the file itself.
     */
    public static File getOutputMediaFile(final Context context, final String fileName) {

        File mediaDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                context.getResources().getString(R.string.media_directory_name));

        File mediaFile = new File(mediaDir, fileName);

        // Create the storage directory if it does not exist
        if (!mediaDir.exists()){
            // mkdirs returns false when the folder cannot be created, and the method then returns
            // null instead of a File.
            if (!mediaDir.mkdirs()){
                return null;
            }
        }
        return mediaFile;
    }
}
