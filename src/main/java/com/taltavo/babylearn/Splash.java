/*
 * Shows the splash layout, stores a new AudioPlayerService in MyApplication and starts the bundled
 * tuerqi.mp3 through it, then launches a ResourceLoadTask for this activity. A SoundPool of up to
 * ten streams and an empty sound map are created and kept in package-visible fields. The progress
 * bar is set back to zero whenever the activity pauses.
 */
package com.taltavo.babylearn;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c.d.AudioPlayerService;

import java.io.IOException;
import java.util.HashMap;

public class Splash extends Activity {
	 SoundPool soundPool;
	 HashMap soundMap;
	 TextView titleView;
	private ProgressBar progressBar;
	private TextView messageView;
	private LinearLayout container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_activity);
		
	       soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);  
	      
	       soundMap = new HashMap();  
	     
		        
		progressBar = (ProgressBar) findViewById(R.id.splash_progressbar);
		messageView = (TextView) findViewById(R.id.splash_view);
		container = (LinearLayout) findViewById(R.id.splash_container);
		
		// titleView and messageView look up the same splash_view id, so both refer to one view.
		titleView = (TextView)findViewById(R.id.splash_view);
		 
		 MyApplication myApp = (MyApplication) getApplication();
		 
		 AudioPlayerService player = new AudioPlayerService();
		 myApp.setAudioPlayer(player);
			
		
			 AssetManager assetMg = this.getAssets();
			
			 try {
		            // The start offset and length locate the track inside the APK's assets; an
		            // IOException here is only printed, and startup goes on to the resource task.
		            AssetFileDescriptor fileDescriptor = assetMg.openFd("tuerqi.mp3");  
		            player.playFile(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
		            Log.i("", "tt------------>>"+fileDescriptor.getFileDescriptor());
		        } catch (IOException e) {  
		            e.printStackTrace();  
		        }  
		
		new ResourceLoadTask(this).execute(new String[0]);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        progressBar.setProgress(0);
    }
	
}
