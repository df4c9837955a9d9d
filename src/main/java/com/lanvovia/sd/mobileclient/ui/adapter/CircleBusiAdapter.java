/*
 * Shows flow packages on ViewPager pages and opens the chosen package's web page when one of its
 * three slots is clicked. Two modes exist. When busiGroups is non-null, page N shows the first two
 * or three entries of group N. Otherwise every page shows the first entries of busiList, with the
 * second and third slots hidden if the list has fewer than three items. onPageSelected keeps
 * currentPage, and onClick uses it with the slot index to pick the entry that openBusiDetail
 * opens.
 */
package com.lanvovia.sd.mobileclient.ui.adapter;

import com.lanvovia.sd.mobileclient.utils.WebViewLauncher;
import android.content.Context;
import android.support.a.a.g;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.model.BusiBean;

import java.util.List;

public class CircleBusiAdapter extends PagerAdapter implements  ViewPager.OnPageChangeListener,View.OnClickListener{

    /**
     * These view fields are reassigned on every instantiateItem call, so they point into the page
     * built most recently, not necessarily the one on screen.
     */
    private TextView thirdCountText;
	private TextView thirdHintText;
	private BannerClickListener pageListener;
	 private List<List<BusiBean>> busiGroups;
     private TextView firstNameText;
    private TextView firstCountText;
     private TextView secondNameText;
    private TextView secondCountText;
     private TextView thirdNameText;
    private TextView thirdFlowCountText;
	 private List<BusiBean> busiList;
	 private List<View> pages;
	 private Context context;
	 private RelativeLayout firstLayout;
	 private RelativeLayout secondLayout;
	 private RelativeLayout thirdLayout;
	 private TextView secondHintText;
	 /**
	  * Updated only by onPageSelected, so it is 0 until the first page change.
	  */
	 private int currentPage = 0;
	 
	 public CircleBusiAdapter( List<View> pages,
			 List<BusiBean> busiList,List<List<BusiBean>> busiGroups,BannerClickListener pageListener,ViewPager mViewPager,Context context){
		 this.context = context;
		 this.pages = pages;
		 this.busiList =busiList;
		 this.busiGroups = busiGroups;
		 this.pageListener = pageListener;
		 // Registers this adapter as the pager's only page-change listener, replacing any set
		 // before; currentPage depends on it.
		 mViewPager.setOnPageChangeListener(this);
	 }
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return this.pages.size();
	}

	/**
	 * Uses the older View-based overload and casts the container to ViewPager, so it must be used
	 * with a ViewPager.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		View v = pages.get(position);
		((ViewPager) container).addView(v, 0); 
		Log.i("GFH","xxxxxxxxxxxxxxxxxxxxxxxxx");
		thirdHintText = (TextView) v.findViewById(R.id.tv_ll_ll_second_hint);
		secondHintText = (TextView) v.findViewById(R.id.tv_ll_ll_second_call);
		thirdCountText = (TextView) v.findViewById(R.id.tv_ll_ll_second);
		firstCountText = (TextView) v.findViewById(R.id.tv_ll_ll_value);
		secondCountText = (TextView) v.findViewById(R.id.tv_ll_ll_data);
		thirdFlowCountText = (TextView) v.findViewById(R.id.tv_ll_ll_cj);
		firstNameText = (TextView) v.findViewById(R.id.tv_ll_ll);
		secondNameText = (TextView) v.findViewById(R.id.tv_ll_ll_price);
		thirdNameText = (TextView) v.findViewById(R.id.tv_ll_ll_dj);
		thirdLayout = (RelativeLayout) v.findViewById(R.id.rl_ll_ll_dj);
		firstLayout = (RelativeLayout) v.findViewById(R.id.rl_ll_ll_ll); 
		secondLayout = (RelativeLayout) v.findViewById(R.id.rl_ll_ll_sr);
		// In grouped mode each group needs at least two entries, because get(0) and get(1) are
		// always read; a third slot appears only for groups of three or more.
		if(busiGroups!= null){
			secondHintText.setVisibility(View.GONE);
			thirdCountText.setVisibility(View.GONE);
			thirdHintText.setVisibility(View.GONE);
			secondLayout.setVisibility(View.VISIBLE);
			thirdLayout.setVisibility(View.VISIBLE);
			firstCountText.setText(busiGroups.get(position).get(0).getFlowCount());
			firstNameText.setText(busiGroups.get(position).get(0).getFlowName());
			secondCountText.setText(busiGroups.get(position).get(1).getFlowCount());
			secondNameText.setText(busiGroups.get(position).get(1).getFlowName());
			 
			if(busiGroups.get(position).size() >= 3){
				thirdFlowCountText.setText(busiGroups.get(position).get(2).getFlowCount());
				thirdNameText.setText(busiGroups.get(position).get(2).getFlowName());
				thirdLayout.setVisibility(View.VISIBLE);
			}else{
				thirdLayout.setVisibility(View.GONE); 
			}
			firstLayout.setOnClickListener(this);
			secondLayout.setOnClickListener(this);
			thirdLayout.setOnClickListener(this);
		}else{
			Log.i("GFH","busiLista.size()==="+busiList.size());
			// In list mode the list must have at least one entry; with three or more, all three
			// slots and the hint texts are shown, otherwise only the first slot.
			if(busiList.size() >= 3){
				firstCountText.setText(busiList.get(0).getFlowCount());
				firstNameText.setText(busiList.get(0).getFlowName());
				secondCountText.setText(busiList.get(1).getFlowCount());
				secondNameText.setText(busiList.get(1).getFlowName()); 
				thirdFlowCountText.setText(busiList.get(2).getFlowCount());
				thirdNameText.setText(busiList.get(2).getFlowName());
				secondLayout.setVisibility(View.VISIBLE);
				thirdLayout.setVisibility(View.VISIBLE);
				secondHintText.setVisibility(View.VISIBLE);
				thirdCountText.setVisibility(View.VISIBLE); 
				firstLayout.setOnClickListener(this);
				secondLayout.setOnClickListener(this);
				thirdLayout.setOnClickListener(this);
			}else{
				secondHintText.setVisibility(View.GONE);
				thirdCountText.setVisibility(View.GONE);
				firstCountText.setText(busiList.get(0).getFlowCount());
				firstNameText.setText(busiList.get(0).getFlowName());
				secondLayout.setVisibility(View.GONE);
				thirdLayout.setVisibility(View.GONE);
				thirdHintText.setVisibility(View.GONE);
				firstLayout.setOnClickListener(this);
				secondLayout.setOnClickListener(this);
				thirdLayout.setOnClickListener(this);
			}
			
		} 
		return v; 
	}

	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
	
    @Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Recorded so that onClick can read names and choose entries from the page now on screen.
		currentPage = position;
		Log.i("GFH","xxxxxxxxxxxxxxxxxxxxxvvvvvvvvv");
		if (pageListener != null) {
			pageListener.onPageChanged(position);
		}
		
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.rl_ll_ll_ll:
			// Reads the name from the current page's own view instead of the shared field, which
			// may belong to another page.
			String firstName = ((TextView) pages.get(currentPage).findViewById(R.id.tv_ll_ll)).getText().toString();
			Log.i("GFH","tv=="+firstName);
			g.a(firstName, "IQ_LLZQ", "20",
					"流量专区", "");
			StatService.onEvent(context, "" , "");
			openBusiDetail(0,currentPage);
			break;
		case R.id.rl_ll_ll_sr:
			String secondName = ((TextView) pages.get(currentPage).findViewById(R.id.tv_ll_ll_price)).getText().toString();
			Log.i("GFH","tv=="+secondName);
			g.a(secondName, "IQ_LLZQ", "20", "流量专区",
					"");
			openBusiDetail(1,currentPage);   
			break;
		case R.id.rl_ll_ll_dj:
			// Logs the third name from the shared field, which belongs to the last page built.
			Log.i("GFH","tv=="+thirdNameText.getText().toString());
			g.a("LLZQ", "IQ_LLZQ", "20", "流量专区",
					"");
			openBusiDetail(2,currentPage);  
			break;
		}
		
	}
    private void openBusiDetail( int itemPosition,int arrPosition) {

        // Grouped data wins whenever it is non-empty: slot 1 on page 2 opens busiGroups[2][1].
        if(busiGroups != null && busiGroups.size() >0){
        	Log.i("GFH","======="+"arrPosition======="+arrPosition +";itemPosition="+itemPosition);
        	StatService.onEvent(context, "LLZQyueGuangZu", "流量专区-月光族流量包");
        	WebViewLauncher.startWebView(context, busiGroups.get(arrPosition).get(itemPosition)
        			.getTitle(), busiGroups.get(arrPosition).get(itemPosition)
        			.getUrl()
        			+ "&value=activity", false);
        }else if(busiList != null && busiList.size() == 1){
        	StatService.onEvent(context, "LLZQyeMaoZi", "流量专区-夜猫子流量包");
        	WebViewLauncher.startWebView(context, busiList.get(0).getTitle(),
        			busiList.get(0).getUrl()
        			+ "&value=activity", false);
        }else{
        	// Otherwise the slot index picks directly from the list; "&value=activity" is appended
        	// to every URL opened here.
        	StatService.onEvent(context, "LLZQbuChaQian", "流量专区-不差钱流量包");
        	WebViewLauncher.startWebView(context, busiList.get(itemPosition).getTitle(),
        			busiList.get(itemPosition).getUrl()
        			+ "&value=activity", false);
        }
    }
}
