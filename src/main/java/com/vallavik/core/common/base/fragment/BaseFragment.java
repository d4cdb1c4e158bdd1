package com.vallavik.core.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.TextAppender;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.fragment.HelperFragment;

import events.DownloadEventReporter;

import java.util.concurrent.ConcurrentHashMap;

import o6.g_2;

/**
 * Runs the init hooks once per load: isLoaded blocks repeats and is reset in onCreate and onDestroyView so they run
 * again.
 */
public abstract class BaseFragment extends AppBaseFragment implements View.OnClickListener {

    public boolean isLoaded = false;
    public boolean isStarted = false;
    public View rootView;
    public final q6.a_2 disposables = new q6.a_2();

    public final ConcurrentHashMap<Integer, q6.b_2> requestMap = new ConcurrentHashMap<>();

    @Override
    public void onResume() {
        super.onResume();
        isStarted = true;
        // HelperFragment skips beforeInit and afterInit, and in onViewCreated it does not wait for isStarted.
        if (this instanceof HelperFragment) {
            if (!isLoaded && isAdded()) {
                initView();
                initData(null);
                isLoaded = true;
            }
        } else {
            if (!isLoaded && isAdded()) {
                beforeInit(null);
                initView();
                initData(null);
                isLoaded = true;
                afterInit();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (this instanceof HelperFragment) {
            if (!isLoaded && isAdded()) {
                initView();
                initData(savedInstanceState);
                isLoaded = true;
            }
        } else {
            // Other fragments only initialise here once onResume has set isStarted; otherwise onResume does it.
            if (!isLoaded && isStarted && isAdded()) {
                beforeInit(savedInstanceState);
                initView();
                initData(savedInstanceState);
                isLoaded = true;
                afterInit();
            }
        }
    }


    /**
     * The observer is added to disposables, so onDestroy disposes it, and stored in requestMap under
     * requestId. A repeated requestId replaces the map entry, but the older observer stays in
     * disposables.
     */
    public final <T> void subscribeRequest(final int requestId, @NonNull final Class<T> clazz,
                                           @NonNull final s6.a_2<T> callback) {
        final g_2 responseObservable = DownloadEventReporter.toObservable(clazz, requestId);
        final p6.b_2 scheduler = p6.a_2.a;
        // Fails before subscribing when there is no scheduler.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        final g_2 mainObservable = responseObservable.c(scheduler);
        final w6.c_2 observer = new w6.c_2<>(callback, new TextAppender());
        mainObservable.d(observer);

        disposables.a(observer);
        requestMap.put(requestId, observer);
    }


    /**
     * Returns null instead of throwing when rootView is not inflated yet or the lookup fails.
     */
    public final <T extends View> T findView(int viewId) {
        try {
            return rootView.findViewById(viewId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @CallSuper
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoaded = false;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused until onDestroy clears rootView. No parent is passed, so the root tag's
        // layout_* attributes are not applied.
        if (rootView == null) {
            setHasOptionsMenu(true);
            rootView = inflater.inflate(getLayoutId(), null);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Disposing ends every subscription from subscribeRequest; requestMap is emptied to match.
        if (disposables != null) {
            disposables.dispose();
        }
        if (requestMap != null) {
            requestMap.clear();
        }
        super.onDestroy();
        rootView = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isStarted = false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }
}
