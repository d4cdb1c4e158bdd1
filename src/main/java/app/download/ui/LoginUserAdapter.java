package app.download.ui;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.measurement.ValueProvider;

import com.android.model.LoginUserModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import talredor.twitterdownloader.twittervideodownloader.twittersaver.R;

/**
 * The rows of UserListDialog: one signed-in account each (avatar, name, @screen name and whether
 * it is the one used for downloads). Tapping a row selects that account (ActionClickListener
 * kind 1, then SelectUserTask). selectedPosition is the row of the selected account, -1 when
 * none.
 */
public final class LoginUserAdapter extends BaseListAdapter<LoginUserModel> {
    public int selectedPosition = -1;

    public LoginUserAdapter() {
        super(R.layout.item_login_user);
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
