/*
 * Holds process-wide state. At startup it binds MusicPlayService with BIND_AUTO_CREATE through a
 * MusicServiceConnection built with this application. It tracks registered activities so
 * finishAllActivities can close them together. getMusicService returns the musicService field,
 * which starts null.
 */
package com.telsanix.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.yunzhihcu.service.MusicPlayService;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the music service binding and the activities registered through registerActivity, until
 * each one unregisters when it is destroyed.
 */
public class MyApplication extends Application{
	
	public Intent serviceIntent; //服务intent
	public MusicPlayService musicService; //服务对象
	public ServiceConnection serviceConnection = null; 
	
	public MusicPlayService getMusicService() {
		return musicService;
	}
	
	/**
	 * Raw list kept in registration order; duplicates are allowed, and unregisterActivity removes
	 * one occurrence.
	 */
	private List activities = new LinkedList(); 
	 
	public void registerActivity(Activity activity) { 
	 activities.add(activity); 
	} 

	public void unregisterActivity(Activity activity) {
	 activities.remove(activity);
	}
	 
	/**
	 * Only calls finish. Activities that unregister in onDestroy, as MainActivity does, leave the
	 * list later, not during this loop.
	 */
	public void finishAllActivities() { 
	  for (Iterator iterator = activities.iterator(); iterator.hasNext();) { 
	   Activity activity = (Activity) iterator.next(); 
	   activity.finish(); 
	  } 
	 } 
	
	@Override
	public void onCreate() {
		//实例化ServiceConnection  
		serviceConnection = new MusicServiceConnection(this);  
		serviceIntent = new Intent(this,MusicPlayService.class);
		//绑定服务里方法、属性  
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		super.onCreate();
	}
}
