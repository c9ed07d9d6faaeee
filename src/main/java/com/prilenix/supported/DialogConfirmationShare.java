package com.prilenix.supported;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenrevex.R;

/**
 * 
 * Simple customized dialog 
 *
 */
public class DialogConfirmationShare extends Dialog implements
		android.view.View.OnClickListener {

	Button _btn_cancel, _btn_confirm;
	private IConfirmationListner listner;
	private View _decorView = null;
	private TextView _txt_message;
	private int positionDialog;

	// Message shown in the dialog, passed back to the listener on click
	private String messageShare = "";

	/**
	 * Interface for handling event
	 *
	 */
	public interface IConfirmationListner {
		void confirmed(String messageShare);// This method will called when
											// confirm button clicked

		void shareCancel(String messageShare);// This method will call when
												// cancel button clicked
	}

	/**
	 * Constructor method
	 * 
	 * @param _activity
	 *            current running activity instance(Context)
	 */
	public DialogConfirmationShare(Context _activity) {
		// The dialog is themed with the app's own style rather than the platform default.
		super(_activity, R.style.MyTheme);
		// This must run before setContentView; Android refuses window features once content is
		// set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back and outside touches never close the dialog, so only the two buttons do.
		this.setCancelable(false);
		this.setContentView(R.layout.dialog_confirmation);
		_decorView = this.getWindow().getDecorView();
		// A transparent decor lets the layout's own background shape be the visible edge.
		_decorView.setBackgroundResource(android.R.color.transparent);
		// The cancel button triggers shareCancel and shows the first text from setButtonsText.
		_btn_cancel = this.findViewById(R.id.btn_cancel_confrm_dialog);
		// The confirm button triggers confirmed and shows the second text.
		_btn_confirm = this.findViewById(R.id.btn_confirm_confirm_dialog);
		_txt_message = this.findViewById(R.id.txt_message_confrm_dialog);
		_btn_cancel.setOnClickListener(this);
		_btn_confirm.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	/**
	 * This method use to set message for dialog
	 * 
	 * @param message
	 *            to set as message
	 */
	public void setMessage(String message) {
		// A null message is displayed as the text "null" but is still passed to the listener as
		// null.
		_txt_message.setText("" + message);
		this.messageShare = message;
	}

	/**
	 * Set Position of dialog
	 * 
	 * @param position
	 *            of accepting dialog
	 */
	public void setPosition(int position) {
		this.positionDialog = position;
	}

	/**
	 * This method will register for click event with dialog
	 * 
	 * @param onConfirmClick
	 *            - implements "confirmed" and "shareCancel"
	 */
	public void setOnConfirmClickListner(IConfirmationListner onConfirmClick) {
		this.listner = onConfirmClick;
	}

	/**
	 * Set message on confirm and cancel buttons
	 * 
	 * @param first
	 *            for cancel button
	 * @param second
	 *            for confirm button
	 */
	public void setButtonsText(String first, String second) {
		_btn_cancel.setText(first);
		_btn_confirm.setText(second);
	}

	@Override
	public void onClick(View v) {
		// Both branches dismiss even when no listener is set, so a button press always closes the
		// dialog.
		if (v.getId() == R.id.btn_confirm_confirm_dialog) {
			if (listner != null)
				listner.confirmed(messageShare);
			dismiss();
		} else if (v.getId() == R.id.btn_cancel_confrm_dialog) {
			if (listner != null)
				listner.shareCancel(messageShare);
			dismiss();
		}
	}
}
