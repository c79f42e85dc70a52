/*
 * Shows a non-cancellable progress dialog while a background task deletes and recreates the app
 * database, then opens the subject list in the main container. While the dialog is up the screen
 * stays on and the orientation is locked to its current value. When the dialog's view goes away,
 * the keep-screen-on flag is reset from the user's "KeepScreenOn" preference. The task writes the
 * database version to the app's package-named preferences, so onCreateDialog must set the
 * preferences field before it starts the task.
 */
package com.elrevio.markazulquran.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmarks.SubjectListFragment;
import com.elrevio.markazulquran.database7.DatabaseHelper;

public class DatabaseLoadDialog extends DialogFragment {

	private FragmentTransaction transaction;
	public Context context;
	private Dialog dialog;
	private SharedPreferences preferences = null;
	private ProgressBar progressBar;

	/**
	 * The "dialog" tag identifies this fragment within the given manager.
	 */
	public static void showDialog(FragmentManager fm) {
		new DatabaseLoadDialog().show(fm, "dialog");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Reads the default preferences with false as the fallback, so the flag is cleared unless
		// the user turned the setting on.
		if (PreferenceManager.getDefaultSharedPreferences(getActivity())
		     .getBoolean("KeepScreenOn", false)) {
			getActivity().getWindow()
			  .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getActivity().getWindow()
			  .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getActivity() != null) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Locks the activity to its present orientation so a rotation cannot recreate it mid-copy;
		// any orientation that is not portrait is locked as landscape. onPause releases the lock.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (getActivity() != null) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (getActivity() != null) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (getActivity() != null) {
			getActivity().getWindow()
			  .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
		final View view = getActivity().getLayoutInflater()
				    .inflate(R.layout.custom_progress_dialog, null);
		progressBar = view.findViewById(R.id.downloadProgress);
		setCancelable(false);
		// Must be set before the task starts, because doInBackground writes the database version
		// through this field.
		preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
		new DatabaseCopyTask().execute();
		builder.setView(view);
		dialog = builder.create();
		return dialog;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		Log.d("debug", "onAttach Called");
	}

	/**
	 * Prepares the database in the background, records its version and then opens the main fragment.
	 */
	private class DatabaseCopyTask extends AsyncTask<String, Void, String> {

		@Override
		public void onPreExecute() {
		}

		@Override
		public String doInBackground(String... params) {
			final DatabaseHelper databaseHelper = DatabaseHelper.getInstance(getActivity());
			// The existing database is removed before createDatabase runs, so each run starts from
			// a fresh copy.
			DatabaseHelper.deleteDatabase(getActivity());
			// Any failure from the copy is only printed. The version 2 is written only after a successful copy.
			try {
				databaseHelper.createDatabase();
				preferences.edit()
				 .putInt("sQuranDbVersion", 2)
				 .apply();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return "";
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (dialog != null) {
				dialog.dismiss();
			}
			final SubjectListFragment subjectFragment = new SubjectListFragment();
			// If the fragment has lost its activity, no transaction is made and the subject list
			// is not shown.
			if (getActivity() != null) {
				transaction = getActivity().getSupportFragmentManager()
				  .beginTransaction();
			} else {
				return;
			}
			// The last argument is the pop-exit animation; 0 means no animation for that step.
			transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
			transaction.replace(R.id.main_container, subjectFragment);
			// Added to the back stack under "MAIN_FRAGMENT" so back navigation reverses the
			// replacement.
			transaction.addToBackStack("MAIN_FRAGMENT");
			transaction.commit();
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}
	}
}
