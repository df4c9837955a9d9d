/*
 * Previews the photos held in PhotoSelection.selectedPhotos as full-screen pages of a
 * ViewPagerFixed, starting at the index given by the "ID" extra. The send button is enabled and
 * labelled with the selection count only when at least one photo is selected. The "position" extra
 * records which screen opened this one. The back key uses it to finish this screen and reopen that
 * one with the same intent.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.a.a.g;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.qrcode.utils.view.GalleryImageView;
import com.lanvovia.sd.mobileclient.qrcode.utils.view.ViewPagerFixed;
import com.lanvovia.sd.mobileclient.utils.PhotoSelection;

import java.util.ArrayList;

public class GalleryActivity extends Activity {
     Context context;
     Button sendButton;
     ViewPagerFixed viewPager;
    GalleryPagerAdapter pagerAdapter;
     int initialPosition = 0;
    ArrayList<View> pageViews = null;
    Intent intent;
    private Button backButton;
    private Button deleteButton;
    /**
     * Opener code parsed from the "position" extra, as onKeyDown uses it: 1 means AlbumActivity
     * and 2 means ShowAllPhoto.
     */
    private int source;

    private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(g.o("plugin_camera_gallery"));
        MainApplication.activityList.add(this);
        this.context = this;
        backButton=(Button)findViewById(g.p("gallery_back"));
        sendButton=(Button)findViewById(g.p("send_button"));
        deleteButton=(Button)findViewById(g.p("gallery_del"));
        backButton.setOnClickListener(new GalleryBackClickListener(this, (byte) 0));
        sendButton.setOnClickListener(new GallerySendClickListener(this, (byte) 0));
        deleteButton.setOnClickListener(new GalleryDeleteClickListener(this, (byte) 0));
        
        intent = this.getIntent();
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw,
        // and onCreate fails.
        source = Integer.parseInt(intent.getStringExtra("position"));
        if(PhotoSelection.selectedPhotos.size()>0){
          // The label ends with the count and the limit; for example, 3 selected with maxCount 9
          // gives "(3/9)".
          sendButton.setText(g.r("finish")+"("+PhotoSelection.selectedPhotos.size()+"/"+MainApplication.maxCount+")");
        sendButton.setPressed(true);
        sendButton.setClickable(true);
        sendButton.setTextColor(Color.WHITE);
        }else{
        sendButton.setPressed(false);
        sendButton.setClickable(false);
        sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
        viewPager = (ViewPagerFixed) findViewById(g.p("gallery01"));
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Pages are built in list order, so page i shows selectedPhotos.get(i) and the "ID" extra
        // indexes that list.
        for(int i=0;i<PhotoSelection.selectedPhotos.size();i++){
            Bitmap tempBmp = PhotoSelection.selectedPhotos.get(i).getBitmap();
            if (pageViews == null) {
                pageViews = new ArrayList<View>();
            }
            GalleryImageView itemView = new GalleryImageView(this);
            itemView.setBackgroundColor(Color.BLACK);
            itemView.setImageBitmap(tempBmp);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            pageViews.add(itemView);
        }
        pagerAdapter = new GalleryPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The margin dimen is looked up by name; if "ui_10_dip" does not exist, getIdentifier
        // returns 0 and getDimensionPixelOffset throws Resources.NotFoundException.
        viewPager.setPageMargin(this.getResources().getDimensionPixelOffset(
                this.getResources().getIdentifier("ui_10_dip", "dimen", getPackageName())));
        int position = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(position);
  }
	@Override
 	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(source==1){
			this.finish();
			// The same incoming intent is reused, so its extras go to the reopened screen.
			intent.setClass(this, AlbumActivity.class);
			startActivity(intent);
			}else if(source==2){
				this.finish();
				intent.setClass(this, ShowAllPhoto.class);
				startActivity(intent);
			}
		}
		// True is returned for every key, so no key event reaches the base class, and back with a
		// source other than 1 or 2 does nothing.
		return true;
	}
}
