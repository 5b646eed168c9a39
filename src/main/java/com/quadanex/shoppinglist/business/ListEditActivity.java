/*
 * Edits one list's title, type and color, and passes the edited values back to the calling
 * activity as a result intent instead of storing them itself. onCreate fills the color spinner and
 * then calls updateUI, which either loads a stored list named by the "idList" extra or resets the
 * form. Leaving through back, home or the OK item runs getIntentUI and then saveFinish, which
 * marks the intent "SAVE" only when the title is non-empty. The Delete item marks the intent
 * "DELETE" and sets it as the result before asking for confirmation.
 */
package com.quadanex.shoppinglist.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadanex.shoppinglist.R;
import com.quadanex.shoppinglist.business.adapters.ColorViewAdapter;
import com.quadanex.shoppinglist.business.global.Utilities;
import com.quadanex.shoppinglist.dataaccess.ColorListDataAccess;
import com.quadanex.shoppinglist.dataaccess.ListDataAccess;
import com.quadanex.shoppinglist.domain.ColorListDomain;
import com.quadanex.shoppinglist.domain.ListDomain;

import java.util.ArrayList;

public class ListEditActivity extends AppCompatActivity {

	/**
	 * Used only by updateUI to load a stored list, so it must be assigned before updateUI runs.
	 */
	private ListDataAccess daList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_edit);

		getSupportActionBar().setTitle(getString(R.string.List_Edit));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		daList = new ListDataAccess(this);

		// Show ID
		if (!Utilities.Show_IDs) {

			TextView idTextView = (TextView) findViewById(R.id.idTextView);
			idTextView.setVisibility(View.GONE);
		}
		
		// Colors
		Spinner spColor = (Spinner) findViewById(R.id.colorSpinner);
		// Colors are ordered by CL_ID, so each spinner position follows id order; updateUI relies
		// on this when it selects colorsList - 1.
		ArrayList<ColorListDomain> colorsListDomain = new ColorListDataAccess(
				this).getListItems("CL_ID");
		ColorViewAdapter adapterColorsListDomain = new ColorViewAdapter(this,
				colorsListDomain);
		spColor.setAdapter(adapterColorsListDomain);

		// Runs after the adapter is set, so the spinner selection made inside updateUI has rows to
		// select.
		updateUI(getIntent());
		Utilities.ShowAd(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_list_edit, menu);
		return true;
	}

	private void updateUI(Intent intent) {

		// reading data from intent
		Integer idList = intent.getExtras().getInt("idList");
		TextView idTextView = (TextView) findViewById(R.id.idTextView);
		EditText txtTitle = (EditText) findViewById(R.id.titleEditText);
		Spinner spColor = (Spinner) findViewById(R.id.colorSpinner);
		RadioButton rdoType01 = (RadioButton) findViewById(R.id.radio_chart);
		RadioButton rdoType02 = (RadioButton) findViewById(R.id.radio_shopping);
		RadioButton rdoType03 = (RadioButton) findViewById(R.id.radio_normal);
		RadioButton rdoType04 = (RadioButton) findViewById(R.id.radio_note);

		// Any positive id loads the stored list. A missing extra gives 0 from getInt, which shows
		// a blank form with the normal type.
		if (idList > 0) {
			ListDomain listDomain = new ListDomain();
			listDomain.id = intent.getExtras().getInt("idList");
			listDomain = daList.getItem(listDomain);

			// Init UI
			idTextView.setText(listDomain.id.toString());
			txtTitle.setText(listDomain.title);
			// List type: 1 shopping, 2 chart, 3 note, anything else normal
			switch (listDomain.typeList) {
				case 1:rdoType02.setChecked(true);
					break;
				case 2:rdoType01.setChecked(true);
					break;
				case 3:rdoType04.setChecked(true);
					break;
				default: rdoType03.setChecked(true);
			}
			// The position is the color id minus one: colorsList 3 selects the third row. This
			// holds only if CL_ID values start at 1 with no gaps.
			spColor.setSelection(listDomain.colorsList - 1);

			// Get Color
			ColorListDomain colorListDomain = new ColorListDataAccess(ListEditActivity.this)
					.getItem("CL_ID = " + listDomain.colorsList.toString());

			// Change Color Title
			getSupportActionBar().setBackgroundDrawable( new
			ColorDrawable(Color.parseColor( colorListDomain.TitleColor.toString())));
			
			// Change Background Color
			ScrollView l = (ScrollView) findViewById(R.id.layoutID);
			l.setBackground(new ColorDrawable(Color.parseColor(colorListDomain.BackGroundColor.toString())));
		}
		else {
			// The text "0" marks a new list. Delete checks for it, and getIntentUI parses it back
			// to the id 0.
			idTextView.setText("0");
			txtTitle.setText("");
			rdoType03.setChecked(true);
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set and finish is requested before the default back handling runs.
		saveFinish(getIntentUI());
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent intent = getIntentUI();
		TextView idTextView = (TextView) findViewById(R.id.idTextView);
		EditText txtTitle = (EditText) findViewById(R.id.titleEditText);

		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
			// Home and OK share the save path, so both give the same result as the back button.
			case R.id.action_list_Ok:
				saveFinish(intent);

				break;

			case R.id.action_list_Delete:
				// Deleting is offered only for a stored list. With the id "0", the method returns
				// false and no dialog is shown.
				if (idTextView.getText().toString().compareTo("0") != 0) {
					intent.putExtra("actionList", "DELETE");
					// The result is set before the question is asked. The Delete button only
					// finishes the activity. Cancel leaves the DELETE result pending until a later
					// saveFinish replaces it.
					setResult(RESULT_OK, intent);

					new AlertDialog.Builder(this)
							.setTitle(getString(R.string.Delete_List_Item))
							.setMessage(
									getString(R.string.Do_you_want_to_DELETE_list) + " - "
											+ txtTitle.getText().toString())
							.setIcon(android.R.drawable.ic_menu_delete)
							.setPositiveButton(getString(R.string.Delete),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface paramDialog,
															int paramInt) {

											ListEditActivity.this.finish();

											paramDialog.dismiss();
										}
									})
							.setNegativeButton(getString(R.string.Cancel),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface paramDialog,
															int paramInt) {

											paramDialog.dismiss();
										}
									}).show();
					return true;
				} else {

					return false;
				}

			default:
				break;
		}

		return false;
	}

	private Intent getIntentUI() {
		// Collecting data of UI into an intent

		Intent intent = new Intent();

		// Init UIObjects
		TextView idTextView = (TextView) findViewById(R.id.idTextView);
		EditText txtTitle = (EditText) findViewById(R.id.titleEditText);
		Spinner spColor = (Spinner) findViewById(R.id.colorSpinner);

		// The color id is read from the selected row's idColorTextView, not from the spinner
		// position.
		View v = spColor.getSelectedView();
		TextView colorID = (TextView) v.findViewById(R.id.idColorTextView);

		Integer idColor = Integer.parseInt(colorID.getText().toString());
		RadioButton rdoType01 = (RadioButton) findViewById(R.id.radio_chart);
		RadioButton rdoType02 = (RadioButton) findViewById(R.id.radio_shopping);
		RadioButton rdoType03 = (RadioButton) findViewById(R.id.radio_normal);
		RadioButton rdoType04 = (RadioButton) findViewById(R.id.radio_note);

		// Type codes are normal 0, shopping 1, chart 2 and note 3. They match the switch in
		// updateUI, where 0 and any other unmatched value show the normal type.
		Integer idType = 0;

		if (rdoType03.isChecked()) {
			idType = 0;
		}
		else if (rdoType02.isChecked()) {
			idType = 1;
		}
		else if (rdoType01.isChecked()) {
			idType = 2;
		}
		else if (rdoType04.isChecked()) {
			idType = 3;
		}

		// Init intent with the list data edited in the UI
		intent.putExtra("idList", Integer.parseInt(idTextView.getText().toString()));
		intent.putExtra("titleList", txtTitle.getText().toString());
		intent.putExtra("colorsList", idColor);
		intent.putExtra("typeList", idType);
		// "NOTHING" is only the default; saveFinish and the Delete branch overwrite it.
		intent.putExtra("actionList", "NOTHING");

		return intent;
	}

	private Boolean saveFinish(Intent intent) {

		EditText txtTitle = (EditText) findViewById(R.id.titleEditText);
		// The returned value is always true, whichever branch runs.
		Boolean result = true;

		// An empty title gives RESULT_CANCELED with no data. For example, clearing the title of a
		// stored list and going back sends nothing to save.
		if (!txtTitle.getText().toString().isEmpty()) {

			intent.putExtra("actionList", "SAVE");
			setResult(RESULT_OK, intent);
			finish();
		}
		else {
			setResult(RESULT_CANCELED, null);
			finish();
		}

		return result;
	}

}
