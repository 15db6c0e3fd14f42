/*
 * Single shared holder of four independent progress dialogs, each with its own show and close
 * pair. Each show creates a dialog only when its slot is null, so repeated calls while one is up
 * show nothing new, and a dismiss listener empties the slot however the dialog goes away; each
 * close dismisses a showing dialog and empties the slot too. The variants differ in cancel rules:
 * progressDialog can be cancelled by back or an outside touch, _un and _adapter by back only,
 * _un_un by neither.
 */
package com.dradenix.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PDUtils {
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static PDUtils instance = new PDUtils();
	
	public ProgressDialog progressDialog_un_un;
	
	public ProgressDialog progressDialog_adapter;
	
	public ProgressDialog progressDialog;
	
	public ProgressDialog progressDialog_un;
	


	private PDUtils() {
	}

	public static PDUtils getInstance() {
		return instance;
	}

	public void showProgressDialog(Activity context,
			String title, String msg) {
		// Skips activities that are finishing, so no dialog is attached to a window that is going
		// away.
		if(!context.isFinishing() && progressDialog == null){
		progressDialog = ProgressDialog.show(context, title, msg);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);
		
		// Clears the slot on any dismissal, including back-press or outside-touch cancels, so the
		// next show call can create a new dialog.
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog = null;
            }
        });
		
		}

	}
	/**
	 * Context overload with no finishing check; Java picks the Activity overload whenever the
	 * argument's static type is Activity.
	 */
	public void showProgressDialog(Context context,
			String title, String msg) {
		if(progressDialog == null){
		progressDialog = ProgressDialog.show(context, title, msg);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);
		
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog = null;
            }
        });
		
		}

	}

	public void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a hidden but non-null reference cannot
		// block the next show.
		progressDialog = null;
	}
	
	public void showProgressDialog_un(Activity context,
			String title, String msg) {
		if(!context.isFinishing() && progressDialog_un == null){
		progressDialog_un = ProgressDialog.show(context, title, msg);
		progressDialog_un.setCanceledOnTouchOutside(false);
		progressDialog_un.setCancelable(true);
		
		progressDialog_un.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog_un = null;
            }
        });
		
		}
	}

	public void closeProgressDialog_un() {
		if (progressDialog_un != null && progressDialog_un.isShowing()) {
			progressDialog_un.dismiss();
		}
		progressDialog_un = null;
	}
	
	
	public void showProgressDialog_un_un(Activity context,
			String title, String msg) {
		if(!context.isFinishing() && progressDialog_un_un == null){
		progressDialog_un_un = ProgressDialog.show(context, title, msg);
		progressDialog_un_un.setCanceledOnTouchOutside(false);
		// Neither back nor an outside touch can cancel this one; only closeProgressDialog_un_un or
		// another dismiss call ends it.
		progressDialog_un_un.setCancelable(false);
		
		progressDialog_un_un.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                progressDialog_un_un = null;
            }
        });
		
		}
	}

	public void closeProgressDialog_un_un() {
		if (progressDialog_un_un != null && progressDialog_un_un.isShowing()) {
			progressDialog_un_un.dismiss();
		}
		progressDialog_un_un = null;
	}
	
	
	public void showProgressDialog_adapter(Activity context, String title, String msg) {
		if(!context.isFinishing() && progressDialog_adapter == null){
			progressDialog_adapter = ProgressDialog.show(context, title, msg);
			progressDialog_adapter.setCanceledOnTouchOutside(false);
			progressDialog_adapter.setCancelable(true);

			progressDialog_adapter.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					progressDialog_adapter = null;
				}
			});

		}
	}

	public void closeProgressDialog_adapter() {
		if (progressDialog_adapter != null && progressDialog_adapter.isShowing()) {
			progressDialog_adapter.dismiss();
		}
		progressDialog_adapter = null;
	}
}
