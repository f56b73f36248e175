/*
 * Wires a ScanBikeDialogPage to its layout. The constructor looks up the permission-denied
 * overlay, the flashlight button and the enter-number button, each of which must exist. It gives
 * each of them a debouncing click listener that calls the matching target method. The
 * camera-unavailable overlay and the camera preview are optional lookups, so those fields can end
 * up null. unbind clears the target's fields and the three click listeners, and throws if it is
 * called twice.
 */
package net.pridaria.v3.presentation.ui.report.scan.view.qr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.pridaria.v3.R;
import net.pridaria.v3.presentation.ui.qr.common.CameraSourcePreview;

public final class ScanBikeDialogPage_ViewBinding implements Unbinder {
  private ScanBikeDialogPage target;

  private View cameraPermissionDeniedOverlayView;

  private View flashlightButtonView;

  private View enterBikeNumberButtonView;

  public ScanBikeDialogPage_ViewBinding(ScanBikeDialogPage target) {
    // Uses the page itself as the root to search, so every id must sit inside the page's own view
    // hierarchy.
    this(target, target);
  }

  public ScanBikeDialogPage_ViewBinding(final ScanBikeDialogPage target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.camera_permission_denied_overlay, "method 'onCameraPermissionRequest'");
    target.cameraPermissionDeniedOverlay = Utils.castView(view, R.id.camera_permission_denied_overlay, "field 'cameraPermissionDeniedOverlay'", LinearLayout.class);
    cameraPermissionDeniedOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraPermissionRequest();
      }
    });
    target.cantOpenCameraOverlay = Utils.findOptionalViewAsType(source, R.id.camera_cant_open_overlay, "field 'cantOpenCameraOverlay'", FrameLayout.class);
    target.preview = Utils.findOptionalViewAsType(source, R.id.firePreview, "field 'preview'", CameraSourcePreview.class);
    // The flashlight and enter-number buttons are never stored on the target. Only their click
    // listeners are set, and these views are kept here so that unbind can reach them.
    view = Utils.findRequiredView(source, R.id.scan_button_flashlight, "method 'toggleFlashlightImageButton$presentation_bubiRelease'");
    flashlightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlashlightImageButton$presentation_bubiRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_bike_number_button, "method 'onClickEnterBikeNumber'");
    enterBikeNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnterBikeNumber();
      }
    });
  }

  @Override
  public void unbind() {
    ScanBikeDialogPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPermissionDeniedOverlay = null;
    target.cantOpenCameraOverlay = null;
    target.preview = null;

    // Listeners are removed through the views kept by this binding, since the target holds no
    // reference to the two buttons.
    cameraPermissionDeniedOverlayView.setOnClickListener(null);
    cameraPermissionDeniedOverlayView = null;
    flashlightButtonView.setOnClickListener(null);
    flashlightButtonView = null;
    enterBikeNumberButtonView.setOnClickListener(null);
    enterBikeNumberButtonView = null;
  }
}
