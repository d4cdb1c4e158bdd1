// Stand-in for androidx.fragment.app.Fragment under its minified name (androidx.fragment.app.d_2),
// as com.vallavik.core.common.base.fragment.AppBaseFragment/BaseFragment use it: a real Fragment
// whose lifecycle calls are handed to the minified hooks (s onCreate, t onCreateView, E
// onActivityCreated, D onStart, A onResume, z onPause, u onDestroyView, w onDestroy), with the
// minified fields T (super called), R (has options menu), O (hidden), I (host) and m() (isAdded),
// h() (getActivity), L(Bundle) (setArguments).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d_2 extends Fragment {
    /** Set by every hook, as Fragment's own "super was called" flag. */
    public boolean T;
    /** The fragment has an options menu (applied to the Fragment after t). */
    public boolean R;
    /** Hidden state as last reported. */
    public boolean O;
    /** The host: o() asks it to rebuild the options menu. */
    public final Host I = new Host();

    public final class Host {
        public void o() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    public final boolean m() {
        return isAdded();
    }

    public final FragmentActivity h() {
        return getActivity();
    }

    public final void L(Bundle args) {
        setArguments(args);
    }

    // Minified hooks; subclasses override them.
    public void s(Bundle savedInstanceState) {
        T = true;
    }

    public View t(LayoutInflater inflater) {
        return null;
    }

    public void E(Bundle savedInstanceState) {
        T = true;
    }

    public void D() {
        T = true;
    }

    public void A() {
        T = true;
    }

    public void z() {
        T = true;
    }

    public void u() {
        T = true;
    }

    public void w() {
        T = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = t(inflater);
        if (R) {
            setHasOptionsMenu(true);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        E(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        D();
    }

    @Override
    public void onResume() {
        super.onResume();
        A();
    }

    @Override
    public void onPause() {
        super.onPause();
        z();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        u();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        w();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        O = hidden;
    }
}
