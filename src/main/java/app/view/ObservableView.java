package app.view;

/**
 * A view that shows a loading state while its loader waits for the network.
 */
public interface ObservableView extends BaseView {
    void showLoading();
}
