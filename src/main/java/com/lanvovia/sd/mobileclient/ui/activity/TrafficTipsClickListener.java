/*
 * Routes taps on the entry rows of TrafficTipsActivity: id_email_layout opens the activity's help
 * dialog, and five other rows each open a web page through WebViewLauncher.startWebView with its
 * own title and address.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.view.View;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;

class TrafficTipsClickListener implements View.OnClickListener {
				@Override
				public void onClick(final View view) {
					
					switch (view.getId()) {
						case R.id.id_email_layout:
							activity.showHelpDialog();
							break;
						
						case R.id.id_story_layout:
							// Every web row passes false as the last argument; rows with ids not
							// listed here do nothing.
							WebViewLauncher.startWebView(activity, "看小说", "http://read.example", false);	
							break;
						case R.id.id_dm_layout:
							WebViewLauncher.startWebView(activity, "看动漫", "http://comic.example/m/p/index.jsp", false);	
							break;
						case R.id.id_music_layout:
							WebViewLauncher.startWebView(activity, "听音乐", "http://music.example/wireless/html5/index.html", false);	
							break;
						case R.id.id_movie_layout:
							WebViewLauncher.startWebView(activity, "看视频", "http://video.example", false);	
							break;
						case R.id.id_game_layout:
							WebViewLauncher.startWebView(activity, "玩游戏", "http://game.example/a/", false);	
							break;
					}
				}

				TrafficTipsClickListener(TrafficTipsActivity activity) {
					super();
					this.activity = activity;					
				}

				final TrafficTipsActivity activity;
			}
