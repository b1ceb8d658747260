/*
 * Checks the password lock, privacy policy, video player and PDF screens under Robolectric. A
 * screen opened by another screen is never launched by the framework here: each test takes the
 * intent recorded on the starting activity's shadow, asserts its target class and builds the
 * target activity from that intent. The lock test first changes a constant row on the server, so
 * it depends on the inherited sync reaching that server.
 */
package com.brariria.egprontuario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.brariria.egprontuario.activities.media.MyVideoPlayerActivity;
import com.brariria.egprontuario.activities.media.MyVideoStreamingPlayerActivity;
import com.brariria.egprontuario.activities.media.PdfActivity;
import com.brariria.egprontuario.activities.system.MyMainActivity;
import com.brariria.egprontuario.activities.system.MyPasswordLockActivity;
import com.brariria.egprontuario.activities.system.MyPrivacyPolicy;
import com.brariria.egprontuario.mynetwork.BackendLess.BK_CONSTANTS;
import com.brariria.egprontuario.mysystem.MySystem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The lock, privacy, video and PDF screens. */
public class OtherScreensTest extends AppTestBase {

    @Test
    public void serverPasswordLocksTheAppUntilARightEntry() throws Exception {
        // the server turns the password on
        BK_CONSTANTS passwordNeeded = BK_CONSTANTS.findById("05C0FF7D-DFF0-4001-8312-5F6A97FCE699");
        // The row is saved on the server before the main screen starts, so the first sync can read
        // the password as turned on.
        passwordNeeded.setValueBoolean(true);
        passwordNeeded.save();

        MyMainActivity main = startMainAndSync();
        // Robolectric records started intents instead of launching them, so the lock activity is
        // built by hand from the recorded intent.
        Intent lockIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPasswordLockActivity.class.getName(), lockIntent.getComponent().getClassName());
        MyPasswordLockActivity lock = Robolectric.buildActivity(MyPasswordLockActivity.class, lockIntent).setup().get();
        EditText input = (EditText) lock.findViewById(R.id.my_activity_password_input);

        input.setText("sbagliata");
        lock.findViewById(R.id.my_passwordlock_button_confirm).performClick();
        assertEquals("Password errata", ShadowToast.getTextOfLatestToast());
        // While the wrong entry stands, a back press must not close the lock screen, so the app
        // cannot be left by going back.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        input.setText("farmacia");
        lock.findViewById(R.id.my_passwordlock_button_confirm).performClick();
        // Only after the right password does the lock screen finish.
        assertTrue(lock.isFinishing());

        // remembered: a later start shows no lock
        MyMainActivity later = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // A new main activity starts no lock screen, and MySystem reports the password as
        // certified, so the accepted entry outlives the first activity.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(MySystem.isPasswordCertified());
    }

    @Test
    public void privacyPolicyShowsTheConstantWithNewLines() throws Exception {
        MyMainActivity main = startMainAndSync();
        // The menu item with id 998 is clicked through the shadow, and the privacy screen's intent
        // is then read from the recorded starts.
        shadowOf(main).clickMenuItem(998);
        Intent privacyIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPrivacyPolicy.class.getName(), privacyIntent.getComponent().getClassName());
        MyPrivacyPolicy privacy = Robolectric.buildActivity(MyPrivacyPolicy.class, privacyIntent).setup().get();
        String text = ((TextView) privacy.findViewById(R.id.my_details_text)).getText().toString();
        assertTrue(text.startsWith("Informativa sulla privacy\nQuesta applicazione"));
        // No literal backslash-n may remain anywhere in the text; the startsWith check already
        // requires a real line break after the title.
        assertFalse(text.contains("\\n"));
        assertEquals("Privacy Policy", privacy.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void videoPlayersPlayTheGivenVideoAndFinishAtTheEnd() {
        ActivityController<MyVideoPlayerActivity> local = Robolectric.buildActivity(MyVideoPlayerActivity.class,
                new Intent().putExtra(MyVideoPlayerActivity.KEY_VIDEO_PATH, "/sdcard/video.mp4")).setup();
        ActivityController<MyVideoStreamingPlayerActivity> streaming = Robolectric.buildActivity(MyVideoStreamingPlayerActivity.class,
                new Intent().putExtra(MyVideoStreamingPlayerActivity.KEY_VIDEO_URL, "http://127.0.0.1/video.mp4")).setup();
        // Draining the main looper once runs work queued during setup of both activities before
        // their VideoView shadows are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowVideoView localVideo = shadowOf((VideoView) local.get().findViewById(R.id.VideoPlayerView));
        assertEquals("/sdcard/video.mp4", localVideo.getVideoPath());
        // START means the player was told to play, not merely given a path.
        assertEquals(ShadowVideoView.START, localVideo.getCurrentVideoState());
        // The completion listener is called directly to simulate the end of playback, after which
        // the activity must be finishing.
        localVideo.getOnCompletionListener().onCompletion(null);
        assertTrue(local.get().isFinishing());

        ShadowVideoView streamingVideo = shadowOf((VideoView) streaming.get().findViewById(R.id.VideoPlayerView));
        // The streaming player sets a URI rather than a file path, so the URI string is read
        // instead of getVideoPath.
        assertEquals("http://127.0.0.1/video.mp4", streamingVideo.getVideoURIString());
        assertEquals(ShadowVideoView.START, streamingVideo.getCurrentVideoState());
        streamingVideo.getOnCompletionListener().onCompletion(null);
        assertTrue(streaming.get().isFinishing());
    }

    @Test
    public void pdfActivityFinishesAtOnce() {
        // Only create() runs, not setup(), and the activity is already finishing after it.
        assertTrue(Robolectric.buildActivity(PdfActivity.class).create().get().isFinishing());
    }
}
