/*
 * Connects a ScanBikeQRDialogFragment to its layout. The constructor finds the required view
 * pager, stores it on the target and attaches a page-change listener that passes each selected
 * position to the target. unbind undoes this by clearing the field and detaching that same
 * listener. A second call to unbind throws, because target is already null.
 */
package net.pridaria.v3.presentation.ui.report.scan.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.pridaria.v3.R;

public final class ScanBikeQRDialogFragment_ViewBinding implements Unbinder {
  private ScanBikeQRDialogFragment target;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

  public ScanBikeQRDialogFragment_ViewBinding(final ScanBikeQRDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_view_pager, "field 'viewPager' and method 'onPageSelected$presentation_bubiRelease'");
    target.viewPager = Utils.castView(view, R.id.dialog_view_pager, "field 'viewPager'", ViewPager.class);
    // Kept so unbind can still detach the listener after the target's field has been nulled.
    viewPagerView = view;
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected$presentation_bubiRelease(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
  }

  @Override
  public void unbind() {
    ScanBikeQRDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail fast at the check above.
    this.target = null;

    target.viewPager = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;
  }
}
