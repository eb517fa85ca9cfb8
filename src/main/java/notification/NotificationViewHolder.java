/*
 * RecyclerView row holder that finds a notification card's seven views once, when it is built, so
 * binding code reads fields instead of searching the view tree. Each lookup is checked for null,
 * so a layout lacking any of these ids throws here rather than at bind time. Each cast also needs
 * the id to name a view of the declared type.
 */
package notification;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import io.valmevel.dmme.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
	
	public final CardView cardView;
	public final AppCompatTextView titleText;
	public final AppCompatTextView bodyText;
	public final AppCompatTextView timeText;
	/**
	 * DrawableLoadListener compares this view's tag with itself before setting a loaded drawable,
	 * so the tag marks which bind's icon load may still apply.
	 */
	public final AppCompatImageView iconImage;
	/**
	 * RemoteInputClickListener shows this container and hides replyInput after a send attempt,
	 * whether or not it succeeds.
	 */
	public final LinearLayout replyContainer;
	public final TextInputLayout replyInput;
	
	public NotificationViewHolder(View view) {
		super(view);
		
		View cardViewFound = view.findViewById(R.id.card_view);
		Intrinsics.checkNotNullExpressionValue(cardViewFound, "findViewById(...)");
		this.cardView = (CardView) cardViewFound;
		
		View titleTextFound = view.findViewById(R.id.title_text);
		Intrinsics.checkNotNullExpressionValue(titleTextFound, "findViewById(...)");
		this.titleText = (AppCompatTextView) titleTextFound;
		
		View bodyTextFound = view.findViewById(R.id.body_text);
		Intrinsics.checkNotNullExpressionValue(bodyTextFound, "findViewById(...)");
		this.bodyText = (AppCompatTextView) bodyTextFound;
		
		View timeTextFound = view.findViewById(R.id.time_text);
		Intrinsics.checkNotNullExpressionValue(timeTextFound, "findViewById(...)");
		this.timeText = (AppCompatTextView) timeTextFound;
		
		View iconImageFound = view.findViewById(R.id.icon_image);
		Intrinsics.checkNotNullExpressionValue(iconImageFound, "findViewById(...)");
		this.iconImage = (AppCompatImageView) iconImageFound;
		
		View replyContainerFound = view.findViewById(R.id.reply_container);
		Intrinsics.checkNotNullExpressionValue(replyContainerFound, "findViewById(...)");
		this.replyContainer = (LinearLayout) replyContainerFound;
		
		View replyInputFound = view.findViewById(R.id.reply_input);
		Intrinsics.checkNotNullExpressionValue(replyInputFound, "findViewById(...)");
		this.replyInput = (TextInputLayout) replyInputFound;
	}
}
