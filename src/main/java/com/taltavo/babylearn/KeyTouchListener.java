/*
 * Turns touches on the bottom row of a horizontally scrolled note strip into highlighted, sounding
 * notes. A press asks the activity's findNoteIndexAt for the note under the finger, a slide checks
 * only the current note's neighbours, and a release clears the current note. All state lives in
 * the activity: bottomIndex is the note in play, previousBottomIndex the one left behind, and
 * bottomNoteHeld marks notes already sounding so a slide does not replay them.
 */
package com.taltavo.babylearn;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights and plays the bottom note under the finger, following it while it slides.
 */
class KeyTouchListener implements View.OnTouchListener {
 
	final JianPuModeActivity activity;
	KeyTouchListener(JianPuModeActivity activity){
		this.activity=activity;
	}
     @Override
     public boolean onTouch(View v, MotionEvent event) {
         int pointC=event.getPointerCount();
        	 if(pointC>10){
        	 }
     
         // Screen width is needed to map a touch x position into strip coordinates below.
         DisplayMetrics metrics = new DisplayMetrics();
		 activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int  width = metrics.widthPixels;
		 int height = metrics.heightPixels;
		//设置listener监听到动作后正在的处理过程
         switch (event.getAction()) {
             case MotionEvent.ACTION_DOWN: 	 
             	 int offset=activity.scrollOffset;
             	 // Touch x is shifted by the scroll offset, clamped so the view never lies past
             	 // the end of the 52-note strip; for example noteWidth 40 and width 1000 give a
             	 // strip of 2080, so an offset of 1500 becomes 1080.
             	 if(offset+width >=activity.noteWidth*52){
             		 offset=activity.noteWidth*52-width;
             	 }
             	 int index=activity.findNoteIndexAt(offset+ event.getX(),
				  event.getY(),
				  activity.bottomNoteViews);
                 if (index!=-1){
                	 activity.bottomIndex=index;
                	 activity.bottomNoteViews[ activity.bottomIndex].setBackgroundResource(R.drawable.note_blue_bigpressed);
                     // Sound numbers start 53 above the note index, so note 0 plays sound 53.
                     activity.playNoteSound(activity.bottomIndex + 53, 0);
                     activity.bottomNoteHeld[ activity.bottomIndex] = true;
                 }
                 break;
           
             case MotionEvent.ACTION_UP:
            	 	// Releases the last pressed note and keeps its index in previousBottomIndex.
            	 	activity.previousBottomIndex=activity.bottomIndex;
            	 	activity.bottomNoteViews[activity.bottomIndex].setBackgroundResource(R.drawable.noteview_bg);
            	 	activity.bottomNoteHeld[activity.bottomIndex] = false;
                 break;
             case MotionEvent.ACTION_MOVE:
            	 int startIndex= activity.bottomIndex+1;
            	 // Checks only the notes at bottomIndex+1, bottomIndex and bottomIndex-1, in that
            	 // order, skipping indexes outside the array.
            	 for(int i=startIndex;i>=startIndex-2;i--){
            		 if(i<0||i>=activity.bottomNoteViews.length)
            			 continue;
            		 else{
            			 int moveOffset=activity.scrollOffset;
                     	 if(moveOffset+width >=activity.noteWidth*52){
                     		 moveOffset=activity.noteWidth*52-width;
                     	 }
                     	 if( activity.isTouchOnView( moveOffset+ event.getX(),
            				  event.getY(),
            				 activity.bottomNoteViews[i])){
                     		 // Finger still on the current note: it sounds again only when its
                     		 // held flag is false.
                     		 if(i== activity.bottomIndex){
                     			 if(! activity.bottomNoteHeld[i]){
                     				activity.bottomNoteViews[i].setBackgroundResource(R.drawable.note_blue_bigpressed);
                     				activity.playNoteSound(activity.bottomIndex + 53, 0);
                                     Log.i("--", "sounD"+i);
                                     activity.bottomNoteHeld[i] = true;
                     			 }
                     			 
                     		 }else{
                     			// Finger crossed onto a neighbour: that note becomes current, is
                     			// highlighted and played, and the note just left is reset and
                     			// marked not held.
                     			activity.previousBottomIndex=activity.bottomIndex;
                     			activity.bottomIndex=i;
                     			activity.bottomNoteViews[activity.bottomIndex].setBackgroundResource(R.drawable.note_blue_bigpressed);
                                activity.playNoteSound(activity.bottomIndex + 53, 0);
                                Log.i("--", "sound"+ activity.currentIndex);
                                activity.bottomNoteHeld[activity.bottomIndex] = true;
                                activity.bottomNoteViews[activity.previousBottomIndex].setBackgroundResource(R.drawable.noteview_bg);
                                activity.bottomNoteHeld[activity.previousBottomIndex] = false;
                     		 }
                     		// This break leaves the for loop, not the switch, so the first
                     		// matching view wins.
                     		break;
                     	 }
            		 }
            	 }
            	 break;
             default:
         }
         // Returning true consumes the event, so later move and up events of the same gesture keep
         // arriving here.
         return true;
     }
}
