package app.download.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.ResourceHelper;

/**
 * canScrollVertically() returns false in every case. The constructor argument goes straight to GridLayoutManager.
 */
public final class NonScrollingGridLayoutManager extends GridLayoutManager {
  public NonScrollingGridLayoutManager(int i) {
    super(ResourceHelper.Holder.INSTANCE.context, i);
  }
  
  @Override
  public final boolean canScrollVertically() {
    return false;
  }
}
