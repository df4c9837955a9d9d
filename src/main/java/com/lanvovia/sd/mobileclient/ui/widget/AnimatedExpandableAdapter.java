package com.lanvovia.sd.mobileclient.ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * While a group is marked expanded, its rows are replaced by one placeholder row whose height is
 * animated; otherwise the subclass's real child views are shown.
 */
public abstract class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

  private SparseArray<GroupInfo> groupInfos = new SparseArray<>();

  private AnimatedExpandableListView listView;

  /**
   * @param view the expandablelistview
   */
  private void setListView(AnimatedExpandableListView view) {
    this.listView = view;
  }

  /**
   * Per-group state is created on first use, so any position starts not expanded, not animating
   * and with animatedHeight -1.
   */
  private GroupInfo getGroupInfo(int groupPosition) {
    GroupInfo groupInfo = groupInfos.get(groupPosition);
    if (groupInfo == null) {
      groupInfo = new GroupInfo();
      groupInfos.put(groupPosition, groupInfo);
    }
    return groupInfo;
  }

  /**
   * Clears the expanded flag, which returns the group to its real child rows on the next refresh.
   */
  final void resetAnimating(int groupPos) {
    getGroupInfo(groupPos).expanded = false;
  }

  /**
   * @return Return the number of child view types. The default implementation returns 1.
   */
  public int getExtraChildTypeCount() {
    return 1;
  }

  /**
   * Return the real number of children in the given group.
   *
   * @param groupPosition the position of the group
   * @return the number of children of that group
   */
  public abstract int getRealChildrenCount(int groupPosition);

  /**
   * Return the child view type. The real view types have to start at 0
   *
   * @param groupPosition the position of the group for which the child view will be returned
   * @param childPosition the position of the group that the child will be returned
   * @return value between 0 and  {@link #getExtraChildTypeCount()}
   */
  public int getChildTypeOffset(int groupPosition, int childPosition) {
    return 0;
  }

  /**
   * Get the same View as from getChildView but it just gets rendered
   */
  public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
      parent);

  /**
   * @return the default AbsListView.LayoutParams that will be applied to the View created for the ExpandableListView.
   */
  protected ViewGroup.LayoutParams createLayoutParams() {
    // Full width, content height, view type 0.
    return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
  }

  @Override
  public final int getChildType(int groupPosition, int childPosition) {
    GroupInfo groupInfo = getGroupInfo(groupPosition);
    // Type 0 is reserved for the placeholder and real types are shifted up by one, so
    // getChildTypeOffset must stay below getExtraChildTypeCount().
    return groupInfo.expanded ? 0 : getChildTypeOffset(groupPosition, childPosition) + 1;
  }

  @Override
  public final int getChildTypeCount() {
    // One extra type for the placeholder row.
    return getExtraChildTypeCount() + 1;
  }

  @Override
  public final View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
                                 final View convertView, final ViewGroup paren) {
    GroupInfo groupInfo = getGroupInfo(groupPosition);
    View resultView = convertView;
    if (groupInfo.expanded) {
      // A recycled view of another type cannot draw the children, so a new placeholder is made
      // with height 0 to grow from.
      if (!(convertView instanceof ExpandableChildView)) {
        resultView = new ExpandableChildView(paren.getContext());
        resultView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
      }

      // Only the row at childCount renders the children; rows before it are kept at zero height.
      if (childPosition >= groupInfo.childCount) {
        ExpandableListView expandableListView = (ExpandableListView) paren;
        ExpandableChildView expandableChildView = (ExpandableChildView) resultView;
        expandableChildView.clearChildViews();

        expandableChildView.setDivider(expandableListView.getDivider(), paren.getMeasuredWidth(), expandableListView
            .getDividerHeight());

        ViewGroup.LayoutParams params;
        int height;
        int parentHeight;
        View childView;
        int size;
        int totalHeight = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(paren.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        parentHeight = paren.getHeight();
        size = getRealChildrenCount(groupPosition);
        // Children are measured and drawn into the placeholder rather than attached as list rows.
        for (int i = groupInfo.childCount; i < size; i++) {
          childView = getRealChildView(groupPosition, i, i == size - 1, null, paren);
          // Views from getRealChildView must carry AbsListView.LayoutParams or none, otherwise
          // this cast throws.
          params = (AbsListView.LayoutParams) childView.getLayoutParams();
          if (params == null) {
            params = (AbsListView.LayoutParams) createLayoutParams();
            childView.setLayoutParams(params);
          }
          height = params.height;
          int childHeightSpec;
          // A positive fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT (both
          // negative) are measured unbounded.
          if (height > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
          } else {
            childHeightSpec = heightMeasureSpec;
          }
          childView.measure(widthMeasureSpec, childHeightSpec);
          totalHeight += childView.getMeasuredHeight();

          // Children past the list's height would not be visible, so rendering stops there and the
          // rest is estimated.
          if (totalHeight < parentHeight) {
            expandableChildView.addChildView(childView);
          } else {
            expandableChildView.addChildView(childView);
            // estimate the height of the remaining children from the average height so far
            int remainingChildViewCount = size - i - 1;
            // Example: 4 children totalling 400 px out of 10 gives i=3, 6 remaining, 400 + 100 * 6
            // = 1000. Integer division truncates the average.
            totalHeight += (totalHeight / (i + 1)) * (remainingChildViewCount);
            break;
          }
        }

        // The tag records which animation already started here (0 none, 1 expand, 2 collapse), so
        // repeated getChildView calls during layout do not restart it.
        Object tag = expandableChildView.getTag();
        int lastAnimationType = tag == null ? 0 : ((Integer) tag).intValue();
        if (groupInfo.animating && lastAnimationType != 1) {
          HeightAnimation expandAnimation = new HeightAnimation(expandableChildView, 0, totalHeight, groupInfo);
          expandAnimation.setDuration(listView.getAnimationDuration());
          expandAnimation.setAnimationListener(new ExpandAnimationListener(this, groupPosition, expandableChildView));
          expandableChildView.startAnimation(expandAnimation);
          expandableChildView.setTag(1);

        } else if (!groupInfo.animating && lastAnimationType != 2) {

          // -1 means no HeightAnimation has run yet; otherwise the collapse starts from the last
          // height one reached.
          if (groupInfo.animatedHeight == -1) {
            groupInfo.animatedHeight = totalHeight;
          }

          HeightAnimation collapseAnimation = new HeightAnimation(expandableChildView, groupInfo.animatedHeight, 0, groupInfo);
          collapseAnimation.setDuration(listView.getAnimationDuration());
          collapseAnimation.setAnimationListener(new CollapseAnimationListener(this, groupPosition, expandableListView, groupInfo,
              expandableChildView));
          expandableChildView.startAnimation(collapseAnimation);
          expandableChildView.setTag(2);
        }
      } else {
        // Rows before the placeholder stay in the list but take no space.
        resultView.getLayoutParams().height = 0;
      }

    } else {
      resultView = getRealChildView(groupPosition, childPosition, isLastChild, convertView, paren);
    }
    return resultView;
  }

  @Override
  public final int getChildrenCount(int groupPosition) {
    GroupInfo groupInfo = getGroupInfo(groupPosition);
    // While expanded: childCount zero-height rows plus the placeholder.
    return groupInfo.expanded ? groupInfo.childCount + 1 : getRealChildrenCount(groupPosition);
  }
}
