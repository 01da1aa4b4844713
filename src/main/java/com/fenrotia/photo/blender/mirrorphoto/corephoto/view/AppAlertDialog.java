package com.fenrotia.photo.blender.mirrorphoto.corephoto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

/**
 * A title, a message and two buttons. The button pressed is sent once to the Message's target, with
 * arg1 = DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public class AppAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private Message message;

	/**
	 * message may be null; the buttons then only dismiss the dialog.
	 */
	public AppAlertDialog(Context context, int titleId, int messageId, int negativeTextId, int positiveTextId,
						  Message message) {
		super(context);
		this.message = message;
		setTitle(titleId);
		setMessage(context.getString(messageId));
		setButton(BUTTON_NEGATIVE, context.getString(negativeTextId), this);
		setButton(BUTTON_POSITIVE, context.getString(positiveTextId), this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (message != null) {
			message.arg1 = which;
			message.sendToTarget();
			// Later clicks become no-ops. A Message sent once belongs to its queue, and sending it
			// again fails.
			message = null;
		}
	}
}
