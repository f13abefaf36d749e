/*
 * Fetches text from the first URL parameter with HttpUtil.get on a background thread, then on the
 * UI thread parses it into chapters, replaces the activity's items and refreshes its adapter; a
 * null result leaves the list unchanged.
 */
package com.taltavo.babylearn;

import android.os.AsyncTask;
import com.common.util.ChapterParser;
import com.common.util.HttpUtil;

class LoadJianPuTask extends AsyncTask<String, Void, String>{
	final JianPuListActivity activity;
	LoadJianPuTask(JianPuListActivity activity){
		this.activity=activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return requestText(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		applyResult(result);
	}
	
	protected String requestText(String... params){
		return HttpUtil.get(params[0]);
	}
	
	protected void applyResult(String result){
		super.onPostExecute(result);
		if(null!=result){
			activity.items=ChapterParser.parse(result);
			activity.adapter.notifyDataSetChanged();
		}
	}
	
	
}
