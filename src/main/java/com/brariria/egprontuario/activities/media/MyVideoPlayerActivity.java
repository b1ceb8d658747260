/*
 * Plays a local video file whose path arrives in the launching intent under KEY_VIDEO_PATH, then
 * closes itself when the video ends. onCreate stores the path, gives the VideoView a media
 * controller and sends message 1 to the handler. The handler sets the path on the VideoView,
 * starts it and finishes the activity on completion. The separate MediaPlayer field is released in
 * onDestroy.
 */
package com.brariria.egprontuario.activities.media;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brariria.egprontuario.R;

import java.io.File;
import java.io.FileInputStream;

public class MyVideoPlayerActivity extends Activity implements SurfaceHolder.Callback {
    public static final String KEY_VIDEO_PATH = "KEY_VIDEO_PATH";
    private VideoView _UIVideo;
    private String videoPath;
    MediaPlayer _mediaPlayer = new MediaPlayer();
    SurfaceHolder _videoHolder = null;
    private boolean hasActiveHolder = false;
    /**
     * Created with the looper of the thread that builds the activity, the main thread, so
     * handleMessage runs on the UI thread after onCreate returns; codes other than 1 are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                MyVideoPlayerActivity.this._UIVideo.setVideoPath(MyVideoPlayerActivity.this.videoPath);
                MyVideoPlayerActivity.this._UIVideo.requestFocus();
                MyVideoPlayerActivity.this._UIVideo.start();
                MyVideoPlayerActivity.this._UIVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        MyVideoPlayerActivity.this.finish();
                    }
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_video_player);
        // Kept in a field because the handler reads it later; it is null when the extra is
        // missing.
        this.videoPath = getIntent().getStringExtra(KEY_VIDEO_PATH);
        MediaController mc = new MediaController(this);
        this._UIVideo = (VideoView) findViewById(R.id.VideoPlayerView);
        mc.setAnchorView(this._UIVideo);
        this._UIVideo.setMediaController(new MediaController(this));
        // Playback is queued rather than started inline, so it begins only after onCreate and the
        // layout are done.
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
     * Feeds the file's descriptor to the MediaPlayer, draws on _videoHolder, prepares
     * synchronously and starts; at the end it stops the player and finishes. Any failure, such as
     * a missing file, is printed and swallowed.
     */
    private void playVideo() {
        try {
            File file = new File(this.videoPath);
            FileInputStream inputStream = new FileInputStream(file);
            this._mediaPlayer.setDataSource(inputStream.getFD());
            this._mediaPlayer.setDisplay(this._videoHolder);
            this._mediaPlayer.prepare();
            this._mediaPlayer.start();
            this._mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    MyVideoPlayerActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
