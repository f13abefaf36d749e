/*
 * Turns touches on the StudyModeActivity piano keyboard into key presses: a press sounds the key
 * under the finger, a slide moves the press to an adjacent key, and a lift releases it. Each newly
 * pressed key is highlighted, made activeKeyView, refreshed and sounded, while keyPressed marks
 * held keys. Touch x is shifted by the activity's scrollOffset. currentKey, previousKey and
 * touchActive are shared with the activity and with ClearFlagRunnable.
 */
package com.taltavo.babylearn;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {
    final StudyModeActivity activity;

    KeyboardTouchListener(StudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	// Set on every event, moves included, so it stays true for as long as the finger is down.
    	activity.touchActive = true;
    	int pointer = event.getPointerCount();
    	if(pointer > 10){
    		
    	}
        
    	//钢琴键盘前后平移
    	DisplayMetrics displayMetrics = new DisplayMetrics();
    	// Screen width is read afresh for each event and feeds the scroll clamp below.
    	activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    	int width = displayMetrics.widthPixels;
    	int currentKey;
    	int offset;
    	switch (event.getAction()) {
            default:
            {
                break;
            }
            case MotionEvent.ACTION_DOWN:
            {           
                offset = activity.scrollOffset;
                // Holds the offset so the visible window ends at 52 steps. Example: stepWidth 40
                // and width 800 give a 2080-pixel keyboard, and scrollOffset 1500 gives 1500 + 800
                // = 2300, so offset becomes 2080 - 800 = 1280.
                if (offset + width >= activity.stepWidth * 52)
                	offset = activity.stepWidth * 52 - width;
                // Adding offset maps the screen x onto the whole keyboard, and y is passed as is.
                // A result of -1 leaves all state untouched.
                currentKey = StudyModeActivity.findKeyIndex(activity, offset+event.getX(),event.getY(),activity.keyViews);
                if (currentKey != -1)
                {
                	activity.currentKey = currentKey;
                	activity.keyViews[activity.currentKey].setBackgroundResource(R.drawable.key_white_h);
                	activity.activeKeyView = activity.keyViews[activity.currentKey];
                	activity.refreshKey();
                	// The sound number is the key index plus 53, so key 0 plays 53 and key 10
                	// plays 63.
                	activity.playSound(activity.currentKey + 53, 0);
                	activity.keyPressed[activity.currentKey] = true;
                }
            	
                break;
            }
            
            case MotionEvent.ACTION_UP:
            {
            	// Posted on the activity handler, so touchActive stays true for 100 ms after the
            	// finger lifts.
            	activity.handler.postDelayed(new ClearFlagRunnable(this), 100);
            	activity.activeKeyView = activity.defaultKeyView;
            	// currentKey changes only on hits, so after a press that missed every key this
            	// releases the last key that was hit.
            	activity.previousKey = activity.currentKey;
            	activity.keyViews[activity.currentKey].setBackgroundResource(R.drawable.key_white);
            	activity.keyPressed[activity.currentKey] = false;
            	break;
            }
            
            case MotionEvent.ACTION_MOVE:
            {
            	currentKey = activity.currentKey;
            	// Only the right neighbour, the current key and the left neighbour are tested, in
            	// that order. For current key 10 that is 11, 10, 9, and indexes outside keyViews
            	// are skipped.
            	for (int j=currentKey+1;j >= currentKey-1;j--)
            	{
            		if (j < 0 || j >= activity.keyViews.length) continue;
            		offset = activity.scrollOffset;
                    if (offset + width >= activity.stepWidth * 52)
                    	offset = activity.stepWidth * 52 - width;
                    if(StudyModeActivity.isOnKey(activity, offset+event.getX(), event.getY(), activity.keyViews[j])) {
                    	if (j == activity.currentKey){
                    		// On the same key, it is pressed again only if it is marked released,
                    		// and the method returns without scanning the others.
                    		if(activity.keyPressed[j] == false) {
                    			activity.keyViews[j].setBackgroundResource(R.drawable.key_white_h);
                    			activity.activeKeyView = activity.keyViews[j];
                    			activity.refreshKey();
                    			activity.playSound(activity.currentKey + 53, 0);
                    			
                    			Log.i("--", "sounD"+j);
                    			activity.keyPressed[j] = true;
                    		}
                    		return true;}
                    	
                    	else
                    	{
                    		// Sliding onto a neighbour presses and sounds the new key before the
                    		// old one is un-highlighted and marked released.
                    		activity.previousKey = activity.currentKey;
                        	activity.currentKey = j;
                        	
                        	activity.keyViews[activity.currentKey].setBackgroundResource(R.drawable.key_white_h);
                        	activity.activeKeyView = activity.keyViews[activity.currentKey];
                            activity.refreshKey();                            
                            activity.playSound(activity.currentKey + 53, 0);
                            
                            Log.i("--", "sound"+activity.soundId);
                            activity.keyPressed[activity.currentKey] = true;
                            
                            activity.keyViews[activity.previousKey].setBackgroundResource(R.drawable.key_white);
                        	activity.keyPressed[activity.previousKey] = false;
                            
                    	}
                        
                        // Leaves the scan after the first key found under the finger, so at most
                        // one key changes per move event.
                        break;
                    }
            	}
                
            	break;
            }
        }
    	
        // Returning true consumes ACTION_DOWN, so the moves and the lift of the same gesture are
        // delivered here.
        return true;
    }
}
