/*
 * Lays out inflated menu item views evenly around a circle, with an optional child of id
 * id_circle_menu_item_center placed in the middle. setMenuItems stores the images and labels and
 * inflates one child per item. bindFlow later fills each child's bottom text from a CircleFlow by
 * matching the label, so it must run after setMenuItems. onMeasure computes diameter and margin,
 * which onLayout then reads to place the ring and the center. dispatchTouchEvent starts or cancels
 * a FlingRunnable, tracked through isFlinging.
 */
package com.lanvovia.sd.mobileclient.ui.widget.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.CircleFlow;
import com.lanvovia.sd.mobileclient.ui.widget.textview.AutofitTextView;

/** 
 * 包含了菜单条目的布局 
 */  
public class CircleMenuLayout extends ViewGroup {
	private int[] itemImages;
	private String[] itemTexts;
	/**
	 * When both arrays are given this is the smaller of their lengths, so surplus entries of the
	 * longer array are ignored.
	 */
	private int itemCount;
	private float margin;
	/**
	 * Fraction of the diameter used as the side of the square center child in onMeasure.
	 */
	private float centerScale = 0.4f;
	private long touchDownTime;
	private FlingRunnable flingRunnable;
	private int minFlingVelocity = 300;
	boolean isFlinging;
	MenuItemSelectListener itemClickListener;
	private int diameter;
	/**
	 * Start angle in degrees. It persists across layout passes, and each placed child advances it
	 * by angleDelay. Example: 8 children give angleDelay 51, so seven ring children advance it by
	 * 357 and the next pass starts 3 degrees earlier.
	 */
	double currentAngle = 0.0d;
	private int itemLayoutId = R.layout.item_menu;
	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPadding(0, 0, 0, 0);
	}
	/**
	 * Inflates itemCount views without attaching them, then adds each one. Image clicks are routed
	 * to ItemClickListener with the item index.
	 */
	private void addMenuItems() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < this.itemCount; i++) {
			View view = inflater.inflate(this.itemLayoutId, this, false);
			ImageView iv = (ImageView) view.findViewById(R.id.iv_menu_item);
			TextView tx=(TextView) view.findViewById(R.id.iv_menu_text);
			AutofitTextView tx_bottom=(AutofitTextView) view.findViewById(R.id.tx_bottom);
			if (iv != null) {
				iv.setVisibility(View.VISIBLE);
				iv.setImageResource(this.itemImages[i]);
				iv.setOnClickListener(new ItemClickListener(this,i));
			}
			
			if (tx != null) {
				tx.setVisibility(View.VISIBLE);
				// The bottom text is shown only for items whose layout has the label view.
				tx_bottom.setVisibility(View.VISIBLE);
				tx.setText(this.itemTexts[i]);
				//定制颜色
				if(itemTexts[i].contains("邮件")){
					tx.setTextColor(getContext().getResources().getColor(R.color.wifimail));
					tx_bottom.setTextColor(getContext().getResources().getColor(R.color.wifimail));
				}else if(itemTexts[i].contains("短片")){
					tx.setTextColor(getContext().getResources().getColor(R.color.wifishortmovie));
					tx_bottom.setTextColor(getContext().getResources().getColor(R.color.wifishortmovie));
				}else if(itemTexts[i].contains("游戏")){
					tx.setTextColor(getContext().getResources().getColor(R.color.wifiplaygame));
					tx_bottom.setTextColor(getContext().getResources().getColor(R.color.wifiplaygame));
				}else if(itemTexts[i].contains("小说")){
					tx.setTextColor(getContext().getResources().getColor(R.color.wifistory));
					tx_bottom.setTextColor(getContext().getResources().getColor(R.color.wifistory));
				}else if(itemTexts[i].contains("音乐")){
					tx.setTextColor(getContext().getResources().getColor(R.color.wifimusic));
					tx_bottom.setTextColor(getContext().getResources().getColor(R.color.wifimusic));
				}else if(itemTexts[i].contains("电影")){
					tx.setTextColor(getContext().getResources().getColor(R.color.wifimovie));
					tx_bottom.setTextColor(getContext().getResources().getColor(R.color.wifimovie));
				}
			}
			// addView appends, so ring items follow any children already declared for this layout.
			addView(view);
		}
	}

	/** 
	 * 获取屏幕的最小边，用于在没有设置宽高时配置默认宽高
	 */
	private int getScreenMinSize() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
	}
	/**
	 * Chooses the CircleFlow value by which keyword the label set in addMenuItems contains. A
	 * label with no keyword hides both texts and gets an empty bottom text.
	 */
	public final void bindFlow(CircleFlow data){

		int icount=getChildCount();
		Log.i("GFH", "child个数="+icount);
		for(int i = 0;i<icount;i++){
			View view = getChildAt(i);
			view.findViewById(R.id.circle_menu_item);
			TextView tx=(TextView) view.findViewById(R.id.iv_menu_text);
			AutofitTextView tx_bottom=(AutofitTextView) view.findViewById(R.id.tx_bottom);
			if (tx != null) {
				String txt = tx.getText().toString();
				String showText = "";
				if(txt.contains("邮件")){
					showText = data.getSendMail();
				}else if(txt.contains("短片")){
					showText = data.getShortMovie();
				}else if(txt.contains("游戏")){
					showText = data.getPlameGames();
				}else if(txt.contains("小说")){
					showText = data.getStory();
				}else if(txt.contains("音乐")){
					showText = data.getListenMusic();
				}else if(txt.contains("电影")){
					showText = data.getLookMovie();
				}else{
					tx.setVisibility(View.GONE);
					tx_bottom.setVisibility(View.GONE);
				}
				tx_bottom.setText(showText);
			}else
			{
				Log.i("GFH", "第"+i+"个是空的");
			}
			Log.i("GFH", "孩子："+i);
		}
	}
	public final void setOnItemClickListener(MenuItemSelectListener listener) {
		this.itemClickListener = listener;
	}
	/** 
	 * 设置菜单项的图片和文本
	 */
	public final void setMenuItems(int[] images,String[] strings) {
		this.itemImages = images;
		this.itemTexts = strings;
		if(images == null && strings == null){
			throw new IllegalArgumentException("菜单项文本和图片至少设置其一");
		}
		// With images null the count comes from the labels, otherwise from the images. Images of
		// length 6 and labels of length 5 end up as 5 through the next check.
		itemCount = images == null ? strings.length : images.length;
		// 允许图片和文本数量不一致，取两者中较小的数量
		if(images != null && strings != null){
			itemCount = Math.min(images.length, strings.length);
		}
		// Each call appends a new set of children without removing earlier ones.
		addMenuItems();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		event.getX();
		event.getY();
		boolean isIntercept = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.touchDownTime = System.currentTimeMillis();
			if (!this.isFlinging) {
				isIntercept = super.dispatchTouchEvent(event);
				break;
			}
			// Removing the callback before clearing isFlinging stops the pending runnable from
			// running again.
			removeCallbacks(this.flingRunnable);
			this.isFlinging = false;
			isIntercept = true;
			break;
		case MotionEvent.ACTION_UP:
			float velocity = 0.0f / (System.currentTimeMillis() - this.touchDownTime);
			if (Math.abs(velocity) > ((float) this.minFlingVelocity)
					&& !this.isFlinging) {
				this.flingRunnable = new FlingRunnable(this,velocity);
				post(this.flingRunnable);
				isIntercept = true;
				break;
			} else if (Math.abs(0.0f) > 3.0f) {
				isIntercept = true;
				break;
			}
		// An ACTION_UP that starts no fling falls through to normal dispatch, so children still
		// receive their click.
		default:
			isIntercept = super.dispatchTouchEvent(event);
			break;
		}
		return isIntercept;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each visible ring child becomes a square of side itemRadius, centered at distance
		// diameter/2 − itemRadius/2 − margin from the middle. Example with diameter 1000:
		// itemRadius 270, margin about 5.2, distance about 359.8, and angle 0 gives left 725 and
		// right 995.
		int innerCount = diameter;
		int childCount = getChildCount();
		int itemRadius = (int) (0.27027026f * innerCount);
		
		// Divides the full circle among all children minus one, counting one child as the center.
		int angleDelay = 360 / (getChildCount() - 1);  
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getId() == R.id.id_circle_menu_item_center || childView.getVisibility() == GONE) {  
                continue;  
            }
			this.currentAngle %= 360.0d;  
            float diameter = (innerCount / 2f) - (itemRadius / 2) - margin;  
            int left = (int) Math.round(((double) diameter) * Math.cos(Math.toRadians(currentAngle)) - (0.5f * itemRadius)) + (innerCount / 2);  
            int top = (int) Math.round(((double) diameter) * Math.sin(Math.toRadians(currentAngle)) - (0.5f * itemRadius)) + (innerCount / 2);  
            childView.layout(left, top, left + itemRadius, top + itemRadius); 
            currentAngle += angleDelay;
		}
		// The center child is laid out as a square from its measured width. Its click listener is
		// reattached on every layout pass.
		View view = findViewById(R.id.id_circle_menu_item_center);
        if (view != null) {  
            view.setOnClickListener(new CenterClickListener(this));  
            int cl = (innerCount / 2) - (view.getMeasuredWidth() / 2);  
            int cr = cl + view.getMeasuredWidth();  
            view.layout(cl, cl, cr, cr);  
        } 
	
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int resWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int resWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int resHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		int resHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int resSize = 0;
		int resHeightSize = 0;
		// When both modes match this constant the layout is a square of the smaller given size.
		// Otherwise it uses the suggested minimums, or the screen's smaller side when these are
		// zero.
		if (resWidthMode == 1073741824 && resHeightMode == 1073741824) {
			resSize = Math.min(resWidth, resHeight);
			resHeightSize = resSize;
		} else {
			resSize = getSuggestedMinimumWidth();
			resSize = resSize == 0 ? getScreenMinSize() : resSize;
			resHeightSize = getSuggestedMinimumHeight();
			resHeightSize = resHeightSize == 0 ? getScreenMinSize() : resHeightSize;
		} 
		setMeasuredDimension(resSize, resHeightSize);
		// onLayout reads this as the circle's size, so it must be set before the children are
		// measured.
		this.diameter = Math.max(getMeasuredWidth(), getMeasuredHeight());
		// 设置菜单容器相关参数  
        int childCount = getChildCount();
        int widthMeasure = (int) (0.27027026f * this.diameter);
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (childView.getVisibility() == GONE) {  
	                continue;  
	            }
			int makeMeasureSpec = -1;  
            // 如果是中心菜单  
            if (childView.getId() == R.id.id_circle_menu_item_center){
            	// The center child gets diameter × centerScale, and every other child gets the
            	// same exact side as the ring items.
            	makeMeasureSpec = MeasureSpec.makeMeasureSpec((int) (this.diameter * centerScale), MeasureSpec.EXACTLY); 
            }
            else{
            	// 菜单  
                makeMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasure, MeasureSpec.EXACTLY);  
            }
			childView.measure(makeMeasureSpec, makeMeasureSpec);
		}
		// Margin scales with the diameter and is only read later in onLayout.
		this.margin = 0.0052083335f * this.diameter;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every touch makes the layout keep receiving the rest of a gesture that no
		// child takes.
		return true;
	}
}
