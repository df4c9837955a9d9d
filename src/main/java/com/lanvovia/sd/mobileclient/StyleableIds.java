/*
 * Holds attribute-id arrays for custom views together with index constants. Each index is the
 * position of one attribute inside its array, which is the layout Context.obtainStyledAttributes
 * uses: reading a TypedArray at index i gives the attribute at position i. Each array and its
 * indices must therefore keep the same order. Adding, removing or reordering an entry means
 * renumbering every index after it.
 */
package com.lanvovia.sd.mobileclient;

public final class StyleableIds {
	/**
	 * Three attributes, read at indices 0 to 2 by the AlignTextView_* constants below.
	 */
	public static final int[] AlignTextView = { R.attr.align,
			R.attr.text, R.attr.lineSpacingExtra };
	public static final int AlignTextView_align = 0;
	public static final int AlignTextView_text = 1;
	public static final int AlignTextView_lineSpacingExtra = 2;

	public static final int[] AutoAdjustHeightImageView = { R.attr.aspectRatio };
	public static final int AutoAdjustHeightImageView_aspectRatio = 0;

	/**
	 * Four entries, in the order of TitleLayout_titleText 0 through TitleLayout_isMenuBtn 3.
	 */
	public static final int[] TitleLayout = { R.attr.titleText,
			R.attr.isBackBtn, R.attr.isRefreshBtn, R.attr.isMenuBtn };
	public static final int TitleLayout_titleText = 0;
	public static final int TitleLayout_isBackBtn = 1;
	public static final int TitleLayout_isRefreshBtn = 2;
	public static final int TitleLayout_isMenuBtn = 3;

	public static final int[] TwoTextHorizontal = { R.attr.firstText,
			R.attr.isShowLine };
	public static final int TwoTextHorizontal_firstText = 0;
	public static final int TwoTextHorizontal_isShowLine = 1;

	public static final int[] CircleImageView = { R.attr.border_width,
			R.attr.border_color };
	public static final int CircleImageView_border_width = 0;
	public static final int CircleImageView_border_color = 1;

	/**
	 * Six wave attributes; WaveView_progress is 2 because R.attr.progress is the third entry.
	 */
	public static final int[] WaveView = { R.attr.above_wave_color,
			R.attr.blow_wave_color, R.attr.progress, R.attr.wave_length,
			R.attr.wave_height, R.attr.wave_hz };
	public static final int WaveView_above_wave_color = 0;
	public static final int WaveView_blow_wave_color = 1;
	public static final int WaveView_progress = 2;
	public static final int WaveView_wave_length = 3;
	public static final int WaveView_wave_height = 4;
	public static final int WaveView_wave_hz = 5;

	/**
	 * A single-entry array, so its only index is 0.
	 */
	public static final int[] Themes = { R.attr.waveViewStyle };
	public static final int Themes_waveViewStyle = 0;

	/**
	 * Nineteen entries whose indices are declared further down, after RoundProgressBar. ptrMode is
	 * the fifth entry, so PullToRefresh_ptrMode is 4, and ptrDrawableBottom is the last, at 18.
	 */
	public static final int[] PullToRefresh = { R.attr.ptrRefreshableViewBackground,
			R.attr.ptrHeaderBackground,
			R.attr.ptrHeaderTextColor,
			R.attr.ptrHeaderSubTextColor, 
			R.attr.ptrMode,
			R.attr.ptrShowIndicator, 
			R.attr.ptrDrawable,
			R.attr.ptrDrawableStart, 
			R.attr.ptrDrawableEnd, 
			R.attr.ptrOverScroll,
			R.attr.ptrHeaderTextAppearance,
			R.attr.ptrSubHeaderTextAppearance,
			R.attr.ptrAnimationStyle, 
			R.attr.ptrScrollingWhileRefreshingEnabled, 
			R.attr.ptrListViewExtrasEnabled, 
			R.attr.ptrRotateDrawableWhilePulling, 
			R.attr.ptrAdapterViewBackground, 
			R.attr.ptrDrawableTop, 
			R.attr.ptrDrawableBottom };
	
	/**
	 * Nine entries matched by RoundProgressBar_roundColor 0 through RoundProgressBar_style 8 at
	 * the end of the class.
	 */
	public static final int[] RoundProgressBar = { 
		R.attr.roundColor,
		R.attr.roundProgressColor,
		R.attr.roundWidth,
		R.attr.textColor,
		R.attr.textSize,
		R.attr.smallTextSize,
		R.attr.max,
		R.attr.textIsDisplayable,
		R.attr.style
		};
	
	/**
	 * These indices belong to the PullToRefresh array, not the RoundProgressBar array declared
	 * just above them.
	 */
	public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
	public static final int PullToRefresh_ptrHeaderBackground = 1;
	public static final int PullToRefresh_ptrHeaderTextColor = 2;
	public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
	public static final int PullToRefresh_ptrMode = 4;
	public static final int PullToRefresh_ptrShowIndicator = 5;
	public static final int PullToRefresh_ptrDrawable = 6;
	public static final int PullToRefresh_ptrDrawableStart = 7;
	public static final int PullToRefresh_ptrDrawableEnd = 8;
	public static final int PullToRefresh_ptrOverScroll = 9;
	public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
	public static final int PullToRefresh_ptrAnimationStyle = 12;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled= 13;
	public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
	public static final int PullToRefresh_ptrAdapterViewBackground = 16;
	public static final int PullToRefresh_ptrDrawableTop = 17;
	public static final int PullToRefresh_ptrDrawableBottom = 18;
	
	/**
	 * These follow the order of the RoundProgressBar array; for example, max is the seventh entry,
	 * so its index is 6.
	 */
	public static final int RoundProgressBar_roundColor = 0;
	public static final int RoundProgressBar_roundProgressColor = 1;
	public static final int RoundProgressBar_roundWidth = 2;
	public static final int RoundProgressBar_textColor = 3;
	public static final int RoundProgressBar_textSize = 4;
	public static final int RoundProgressBar_smallTextSize = 5;
	public static final int RoundProgressBar_max = 6;
	public static final int RoundProgressBar_textIsDisplayable = 7;
	public static final int RoundProgressBar_style = 8;
}
