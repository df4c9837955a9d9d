/*
 * Looks up the attribution of a phone number that is typed or picked from contacts. queryLocation
 * sends a location request only while connected, and its reply is parsed into handler. The clear
 * icon opens the contact picker with request code 0. onActivityResult reads every phone row of the
 * picked contact into contacts. With exactly one number it fills the input and labels the number
 * by checking it against the segment list from MainApplication; otherwise it shows a list dialog
 * with a ContactPickerListener. onResume and onPause report page start and end to the statistics
 * service.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.http.ActionRequester;
import com.lanvovia.sd.mobileclient.http.RequestUtils;
import com.lanvovia.sd.mobileclient.model.LoginInfo;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.parse.BisTypeResolver;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;
import com.lanvovia.sd.mobileclient.utils.CommonUtils;
import com.lanvovia.sd.mobileclient.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneNumQueryActivity extends BaseActivity implements
         View.OnClickListener ,View.OnFocusChangeListener{

	private Button queryButton;
	AutoCompleteTextView phoneInput;
	/**
	 * attributionText holds the segment label for the chosen number; it is emptied on every resume
	 * and when the clear icon is tapped.
	 */
	TextView resultView ,attributionText;
	ImageView clearButton;
    private TitleWidget titleWidget;
	Dialog dialog;
    List<Map<String,Object>> contacts ;
    /**
     * queryLocation hands this handler to BisTypeResolver, so the location reply is delivered
     * here.
     */
    Handler handler = new PhoneQueryHandler(this);

    /**
     * target is cast to a Context to reach the input method service, so it must be a Context. The
     * keyboard is hidden from the window that view belongs to.
     */
    static void hideKeyboardFor(Object target, View view) {
        ((android.view.inputmethod.InputMethodManager) ((android.content.Context) target).getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0, null);
    }

    /**
     * The progress dialog is shown after the connection check. The location request is sent only
     * while connected, and its reply goes to the activity's handler.
     */
    static void queryLocation(PhoneNumQueryActivity activity, String number) {
        Log.i("GFH", number);
        if (RequestUtils.isNetworkConnected()) {
            activity.loadingDialog = DialogUtils.showLoadingDialogWithText(activity, R.string.loading_business_type);
            android.support.a.a.g.a("GSDCX", "IQ_GSDCX", "99", "", "");
            // formatArgs receives the number as the value for the @1 slot in the request
            // parameter.
            ActionRequester.get(activity,
                    RequestUtils.formatArgs("jsonParam=[{  \"dynamicURI\":\"/QryLocation\",\"dynamicParameter\":{ \"method\":\"qryLocation\",\"mobile\":\"@1\"},\"dynamicDataNodeName\":\"qryLocation\"}]",
                    number), new BisTypeResolver(activity.handler));
        }
    }

	@Override
	protected final void onLoginResult(LoginInfo data) {
		super.onLoginResult(data);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the contact picker started in onClick. A result code of -1 is
        // Activity.RESULT_OK, so cancelled picks are ignored.
        if (requestCode == 0) {
            if (-1 == resultCode) {
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = data.getData();
                Cursor cursor = reContentResolverol.query(contactData, null, null, null, null);
                // Only the first row of the picked contact is read. When there is no row,
                // getString throws CursorIndexOutOfBoundsException, which is answered with the
                // permission toast.
                cursor.moveToFirst();
                String contactId = null;
                try {
                    contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                } catch (CursorIndexOutOfBoundsException e) {
                    Toast.makeText(PhoneNumQueryActivity.this, "请开启读取联系人权限", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    return;
                } finally {
                    // The finally block closes the cursor on both paths, including the early
                    // return.
                    cursor.close();
                }
                String contactNum = null;
                try {
                    // Fetches every phone row whose CONTACT_ID matches the picked contact, one row
                    // per stored number.
                    Cursor cursorNum = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId},
                            null);
                    //创建一个集合来存放所有的联系人
                    contacts = new ArrayList<Map<String, Object>>();
                    // After the loop these hold the last row's values, and the single-number
                    // branch uses them.
                    String usernumber = null, username = null;
                    //遍历所有的联系人，并将其放入集合中
                    while (cursorNum.moveToNext()) {
                        //创建一个map集合来存放每一个联系人的名称和号码
                        Map<String, Object> map = new HashMap<String, Object>();
                        usernumber = cursorNum.getString(cursorNum.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        //获取联系人的名字
                        username = cursorNum.getString(
                                cursorNum.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // A null name gets a placeholder label, so every dialog row shows some
                        // name text.
                        map.put("username", username == null ? "系统读取出错" : username);
                        map.put("usernumber", usernumber == null ? null : usernumber);
                        contacts.add(map);
                    }
                    cursorNum.close();
                    ArrayList<Long> mobileSegmentList = MainApplication.getInstance().getShandongSegments();
                    // With exactly one number, it goes straight into the input. With zero or
                    // several numbers, the list dialog is shown instead.
                    if (contacts.size() == 1) {
                        phoneInput.setText(usernumber);
                        // A number starting with + goes through a helper call with 11 before the
                        // segment check; any other number is checked as stored.
                        if (usernumber.startsWith("+")) {
                            contactNum = android.support.a.a.g.a(usernumber,11);
                        } else {
                            contactNum = usernumber;
                        }
                        // The first 7 digits, with non-digit characters removed ("139 1234 5678"
                        // gives 1391234), form the segment key. A number found in the segment list
                        // is labelled 【山东移动】.
                        if(CommonUtils.isInSegments(mobileSegmentList, contactNum)) {
                            // A null name gives just the label; otherwise the name comes before
                            // the label.
                            attributionText.setText(username==null?"【山东移动】" : username+"【山东移动】");
                        }else{
                            attributionText.setText(username==null?"【非山东移动】":username+"【非山东移动】");
                        }
                    } else {
                        //实现点击事件
                         ContactPickerListener listener = new ContactPickerListener(this, mobileSegmentList);
                        //装载adapter
                        SimpleAdapter adapter = new SimpleAdapter(this,contacts, R.layout.index3,
                                new String[]{"username", "usernumber"},new int[]{R.id.name,R.id.number} );//创建一个SimpleAdapter适配器
                        Boolean.valueOf(true);
                        //弹出窗口显示
                        dialog = DialogUtils.createListDialog(
                                PhoneNumQueryActivity.this,
                                1,
                                listener,
                                1,
                                adapter);
                        // The dialog's selector button is relabelled to prompt for the number to
                        // query.
                        Button danhao =(Button)dialog.findViewById(R.id.text_dialog_danhao_selector);
                        danhao.setText("请选择查询的手机号");
                    }
                } catch (SecurityException e) {
                    Toast.makeText(PhoneNumQueryActivity.this, "没有读取联系人权限，请设置-应用管理-权限进行设置", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }
        }
    }

    //重新选取联系人。。
	public void onClick(View v) {
        switch (v.getId()) {

            // Both result texts are emptied, then the system contact picker opens with request
            // code 0, whose result onActivityResult handles.
            case R.id.image_clear: {
                attributionText.setText("");
                resultView.setText("");
                MainApplication.getInstance();

                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }
                break;

            default: {
            }
                break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The window feature request comes before any content is set, since setting content first
        // would make the request fail.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

        com.statistics.sdk.agent.StatisticsAgent.onCreate(this);
		this.setContentView(R.layout.activity_phonequery);
        titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        titleWidget.setTitle(this.getResources().getString(R.string.menu_phone));
        titleWidget.setTitleButtonEvents(new PhoneQueryTitleListener(this));
            // 查询结果按钮
         queryButton = (Button) this.findViewById(R.id.secondButton);
            // 手机号码输入框
         phoneInput = (AutoCompleteTextView) this.findViewById(R.id.phoneinput);
			 // 查询结果文本框
        resultView = (TextView) this.findViewById(R.id.queryResultView);
         attributionText = (TextView) this.findViewById(R.id.attributionView);
        clearButton = (ImageView) this.findViewById(R.id.image_clear) ;
        // The activity itself handles clear-icon taps through onClick.
        clearButton.setOnClickListener(this);
		 // 注册按钮点击事件监听器对象
        queryButton.setOnClickListener(new PhoneQueryButtonListener(this));
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
	}
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // For the edit_phone id, the focus flag is passed on as is; for text_query_result it
            // is inverted. Any other view id is ignored.
            switch (v.getId()) {
                case R.id.edit_phone:
					bindVisibility(hasFocus, clearButton,phoneInput);
					break;
                case R.id.text_query_result:
                    bindVisibility(!hasFocus, clearButton,phoneInput);
                    break;
            }
        }
    @Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(PhoneNumQueryActivity.this, "号码归属地");
	}
    @Override
    protected void onResume() {
        super.onResume();
		StatService.onPageStart(PhoneNumQueryActivity.this, "号码归属地");
        // Focus returns to the input, and the cursor moves to the end of any text already there:
        // with 11 digits typed, the selection is at 11.
        phoneInput.requestFocus();
        if(attributionText!=null){
            attributionText.setText("");
        }
        if (!TextUtils.isEmpty(phoneInput.getText())) {
            phoneInput.setSelection(phoneInput.getText().length());
        }

    }




}
