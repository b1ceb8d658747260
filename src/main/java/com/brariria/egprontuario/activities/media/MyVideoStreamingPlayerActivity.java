/*
 * Streams a video from the URL passed in the launching intent under KEY_VIDEO_URL and closes
 * itself when playback ends. onCreate stores the URL, gives the VideoView a media controller and
 * sends message 1 to the handler. The handler parses the URL into a Uri, sets it on the VideoView,
 * starts it and finishes the activity on completion. The separate MediaPlayer field is released in
 * onDestroy.
 */
package com.brariria.egprontuario.activities.media;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brariria.egprontuario.R;

public class MyVideoStreamingPlayerActivity extends Activity implements SurfaceHolder.Callback {
    public static final String KEY_VIDEO_URL = "KEY_VIDEO_URL";
    private VideoView _UIVideo;
    private String videoUrl;
    MediaPlayer _mediaPlayer = new MediaPlayer();
    SurfaceHolder _videoHolder = null;
    private boolean hasActiveHolder = false;
    /**
     * Bound to the main thread's looper because the activity is built there, so the message is
     * handled on the UI thread after onCreate returns; any code other than 1 does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Uri videoUri = Uri.parse(MyVideoStreamingPlayerActivity.this.videoUrl);
                MyVideoStreamingPlayerActivity.this._UIVideo.setVideoURI(videoUri);
                MyVideoStreamingPlayerActivity.this._UIVideo.requestFocus();
                MyVideoStreamingPlayerActivity.this._UIVideo.start();
                MyVideoStreamingPlayerActivity.this._UIVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        MyVideoStreamingPlayerActivity.this.finish();
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_video_player);
        // Kept in a field for the handler; it is null when the extra is missing.
        this.videoUrl = getIntent().getStringExtra(KEY_VIDEO_URL);
        MediaController mc = new MediaController(this);
        this._UIVideo = (VideoView) findViewById(R.id.VideoPlayerView);
        mc.setAnchorView(this._UIVideo);
        this._UIVideo.setMediaController(new MediaController(this));
        this.handler.sendEmptyMessage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this._mediaPlayer.release();
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    /**
     * Sets the music audio stream, points the MediaPlayer at the URL and draws on _videoHolder.
     * prepare blocks the calling thread while the stream is readied; the player then starts and,
     * at the end, stops and finishes the activity. Failures are printed and swallowed.
     */
    private void playVideo() {
        try {
            this._mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this._mediaPlayer.setDataSource(this.videoUrl);
            this._mediaPlayer.setDisplay(this._videoHolder);
            this._mediaPlayer.prepare();
            this._mediaPlayer.start();
            this._mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    MyVideoStreamingPlayerActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
