package app.animation;

import android.animation.Animator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * A row's entrance animation for a BaseRecyclerViewAdapterHelper adapter (its BaseAnimation):
 * createAnimators gives the animators played on a row's view when it first appears.
 */
public interface ItemAnimation extends BaseAnimation {

    Animator[] createAnimators(View view);

    @Override
    default Animator[] animators(View view) {
        return createAnimators(view);
    }
}
