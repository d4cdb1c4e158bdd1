package app.download.ui;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.text.ValueProvider;

import com.android.model.LoginUserModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

import java.util.List;

/**
 * The rows of UserListDialog: one signed-in account each (avatar, name, @screen name and whether
 * it is the one used for downloads). Tapping a row selects that account (ActionClickListener
 * kind 1, then SelectUserTask). items is the adapter's own list; selectedPosition is the row of
 * the selected account, -1 when none.
 */
public final class LoginUserAdapter extends BaseListAdapter<LoginUserModel> {
    public final List<LoginUserModel> items;
    public int selectedPosition = -1;

    public LoginUserAdapter() {
        super(R.layout.item_login_user);
        this.items = data;
    }

    public final void add(LoginUserModel user) {
        addData(0, user);
        if (user.isSelected()) {
            selectedPosition = 0;
        } else if (selectedPosition != -1) {
            selectedPosition++;
        }
    }

    public final void addItems(List<LoginUserModel> users) {
        if (users != null) {
            addData(users);
        }
    }

    @Override
    protected final void convert(BaseViewHolder holder, LoginUserModel user) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        TextView name = holder.getView(R.id.tv_login_user_name);
        TextView screenName = holder.getView(R.id.tv_login_user_screen_name);
        RadioButton selected = holder.getView(R.id.rb_login_user_selected);
        if (user.isSelected()) {
            selectedPosition = holder.getLayoutPosition();
        }
        name.setText(user.getAutherName());
        screenName.setText(ValueProvider.isBlank(user.getAutherUserName()) ? "" : "@" + user.getAutherUserName());
        selected.setChecked(user.isSelected());
        if (!ValueProvider.isBlank(user.getAutherIcon())) {
            Glide.with(avatar).load(user.getAutherIcon()).placeholder(R.drawable.ic_avatar_placeholder).into(avatar);
        } else {
            avatar.setImageResource(R.drawable.ic_avatar_placeholder);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, user, 1));
    }
}
