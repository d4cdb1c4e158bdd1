/*
 * Configurable message dialog. Callers fill the title, HTML body and up to two buttons after
 * initView has found the views, and may reveal a footer whose check box state is tracked in
 * checked. Each setter resolves its text through ResourceHelper and makes its own section visible.
 * The footer text and the check box share state through CheckChangeListener and
 * CheckToggleListener, which are attached in onHide.
 */
package app.ui;

import app.web.util.LinkOpenType;
import app.measurement.ValueProvider;
import app.util.ResourceHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavik.core.common.base.BaseDialog;
import com.vallavik.core.common.html.HtmlTextView;

/**
 * 通用消息对话框。
 *
 * <p>支持标题、HTML内容、正面/负面按钮，以及可选的复选框页脚。
 * 复选框状态保存在 {@link #checked} 字段中。</p>
 *
 * <p>标题和按钮文本通过 {@link ResourceHelper} 解析字符串资源 ID，
 * 由调用方通过 {@link #setPositiveButton(int, View.OnClickListener)} 或
 * {@link #setNegativeButton(int, View.OnClickListener)} 设置。</p>
 */
public final class MessageDialog extends BaseDialog {
    public TextView titleView;
    public HtmlTextView htmlView;
    public TextView positiveButton;
    public TextView negativeButton;
    public LinearLayout buttonBar;
    public CheckBox checkBox;
    public TextView detailsLink;
    public RelativeLayout footerLayout;
    /**
     * Written by the check box listener and read when the footer text is tapped; reset to false
     * each time initView runs.
     */
    public volatile boolean checked = false;

    public MessageDialog(Context context) {
        super(context);
        this.checked = false;
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final int getLayoutId() {
        return 2131492956;
    }

    @Override
    public final void initView() {
        this.checked = false;
        this.titleView = findViewById(2131296818);
        this.htmlView = findViewById(2131296784);
        this.positiveButton = findViewById(2131296778);
        this.negativeButton = findViewById(2131296800);
        this.buttonBar = findViewById(2131296517);
        titleView.setTextColor(ResourceHelper.AppContextHolder.resources.getColor(2131034188));
        this.footerLayout = findViewById(2131296626);
        this.checkBox = findViewById(2131296359);
        this.detailsLink = findViewById(2131296785);
    }

    @Override
    public final void onHide() {
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        // Tapping the footer text toggles the box, which in turn updates checked through the
        // change listener.
        detailsLink.setOnClickListener(new CheckToggleListener(this, 0));
    }

    /**
     * 显示页脚区域（复选框 + 旁边的文字）。
     */
    public final void showFooter() {
        // Only reveals the footer and labels it; the check box keeps whatever state it had.
        String text = ResourceHelper.AppContextHolder.resources.getString(2131755145);
        RelativeLayout footer = this.footerLayout;
        footer.setVisibility(View.VISIBLE);
        detailsLink.setText(text);
    }

    /**
     * 从字符串资源设置对话框的HTML内容。
     * <p>内容为空(blank)时隐藏 HTML 区域。</p>
     */
    public final void setHtmlFromResource(int stringId) {
        String htmlContent = ResourceHelper.AppContextHolder.resources.getString(stringId);
        // Resource content always opens links with LinkOpenType.INTERNAL and is set through
        // setTextContent, whereas setHtmlWithLinkType uses setHtml.
        if (!ValueProvider.isBlank(htmlContent)) {
            htmlView.setVisibility(View.VISIBLE);
            htmlView.setLinkOpenType(LinkOpenType.INTERNAL);
            // Non-null content gets a 10 dp bottom margin. The cast requires the view's layout
            // params to be MarginLayoutParams.
            boolean padding = htmlContent != null;
            if (padding) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) htmlView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, ResourceHelper.dpToPx(10.0));
                htmlView.setLayoutParams(layoutParams);
            }
            htmlView.setTextContent(htmlContent);
        } else {
            // Blank content removes the view from the layout with GONE instead of leaving an empty
            // area.
            htmlView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置对话框的 HTML 内容及链接打开方式。
     * <p>内容为空时隐藏 HTML 区域。</p>
     */
    public final void setHtmlWithLinkType(String htmlContent, LinkOpenType linkType) {
        // Follows the same visibility and margin rules as setHtmlFromResource, but the caller
        // chooses the link handling.
        if (!ValueProvider.isBlank(htmlContent)) {
            htmlView.setVisibility(View.VISIBLE);
            htmlView.setLinkOpenType(linkType);
            boolean padding = htmlContent != null;
            if (padding) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) htmlView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, ResourceHelper.dpToPx(10.0));
                htmlView.setLayoutParams(layoutParams);
            }
            htmlView.setHtml(htmlContent);
        } else {
            htmlView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置正面按钮。
     */
    public final void setPositiveButton(int stringId, View.OnClickListener listener) {
        // Either button setter makes the shared bar visible, so setting only one button still
        // shows the bar while the other button stays hidden.
        buttonBar.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        String label = ResourceHelper.AppContextHolder.resources.getString(stringId);
        positiveButton.setText(label);
        // Replaces any listener set earlier. Clicking does not dismiss the dialog unless the
        // listener does so.
        positiveButton.setOnClickListener(listener);
    }

    /**
     * 设置负面按钮。
     */
    public final void setNegativeButton(int stringId, View.OnClickListener listener) {
        buttonBar.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        String label = ResourceHelper.AppContextHolder.resources.getString(stringId);
        negativeButton.setText(label);
        negativeButton.setOnClickListener(listener);
    }

    @Override
    public final void setTitle(int stringId) {
        // Overrides Dialog.setTitle(int) to fill the custom title view instead. initView must have
        // run first, because titleView is used without a null check.
        titleView.setVisibility(View.VISIBLE);
        String title = ResourceHelper.AppContextHolder.resources.getString(stringId);
        titleView.setText(title);
    }

}
