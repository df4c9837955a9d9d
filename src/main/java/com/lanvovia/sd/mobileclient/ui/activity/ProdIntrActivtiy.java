/*
 * Builds the product introduction page: it shows the app version, turns a domain mention in the
 * intro text into a clickable blue link, and draws a QR code for a fixed address with a logo in
 * its centre. showQrCode decodes the logo resource, encodeQrCode shrinks it with scaleLogo,
 * encodes the address with ZXing and paints the logo over the middle of the code pixel by pixel.
 * The finished bitmap becomes the image view's background.
 */
package com.lanvovia.sd.mobileclient.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.ui.BaseActivity;
import com.lanvovia.sd.mobileclient.ui.widget.textview.AlignTextView;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleBtnListener;
import com.lanvovia.sd.mobileclient.ui.widget.title.TitleWidget;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class ProdIntrActivtiy extends BaseActivity implements TitleBtnListener {
    private TitleWidget titleWidget;
    private TextView versionText;
    private ImageView qrImageView;
    private AlignTextView introTextView;

    /**
     * Opaque ARGB colours for the dark and light modules of the code.
     */
    int qrForegroundColor = 0xff000000;
    int qrBackgroundColor = 0xffffffff;

    /**
     * 放大缩小图片
     *
     * @param bitmap 图片
     * @param mulriple 缩放后图片边长的一半
     * @return Bitmap 新的bitmap
     */
    private Bitmap scaleLogo(Bitmap bitmap, int mulriple) {
        Matrix matrix = new Matrix();
        // Both axes are scaled to 2 * mulriple, so any input becomes a square; with mulriple 35 a
        // 100x50 logo gets factors 0.7 and 1.4 and ends about 70x70.
        matrix.setScale(2 * mulriple / (float) bitmap.getWidth(), 2 * mulriple / (float)
                bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                false);
    }

    private Bitmap encodeQrCode(String content, Bitmap logoBitmap) throws WriterException {
        int logoSize = 35;
        //调用放大缩小方法放大移动logo
        Bitmap logoBmp = scaleLogo(logoBitmap, logoSize);

        //编码参数
        Hashtable hints = new Hashtable();
        // Level H keeps the most redundancy, which lets the code still scan while its centre is
        // covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Margin 1 keeps a one-module quiet zone instead of ZXing's wider default.
        hints.put(EncodeHintType.MARGIN, 1);

        MultiFormatWriter writer = new MultiFormatWriter();

        //1.输出矩阵
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, 400, 400, hints);
        //2.这里的逻辑需要处理输出二维码矩阵向图像矩阵数组的转换
        int matrixWidth = matrix.getWidth();
        // The size is read back from the matrix rather than assumed to be the requested 400.
        int matrixHeight = matrix.getHeight();
        int halfW = matrixWidth / 2;
        int halfH = matrixHeight / 2;

        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                // 中心区域绘制logo
                if (x > halfW - logoSize && x < halfW + logoSize && y > halfH - logoSize && y <
                        halfH + logoSize) {
                    // The bounds are strict on both sides, so the logo covers 69x69 pixels; with a
                    // 400 wide matrix halfW is 200, x runs 166 to 234 and the logo column x - 200
                    // + 35 runs 1 to 69, inside the roughly 70 pixel scaled logo.
                    pixels[y * matrixWidth + x] = logoBmp.getPixel(x - halfW + logoSize, y -
                            halfH + logoSize);
                } else {
                    // 此处可以修改二维码的颜色
                    if (matrix.get(x, y)) {
                        pixels[y * matrixWidth + x] = qrForegroundColor;
                    } else {
                        pixels[y * matrixWidth + x] = qrBackgroundColor;
                    }
                }
            }
        }

        //3.绘制像素到bitmap
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        // Pixels are read row by row with stride matrixWidth, matching the y * matrixWidth + x
        // indexing above.
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

        return bitmap;
    }

    private void showQrCode() {
        Bitmap logoBmp = BitmapFactory.decodeResource(getResources(), R.drawable.qrcode_icon);
        try {
            String urlStr = "http://m.operator.example/sd_mobile_service/ZTXZ.thtml";
            // Either exception is only printed, leaving the image view without a QR background.
            Bitmap codeBitmap = encodeQrCode(new String(urlStr.getBytes(), "UTF-8"), logoBmp);
            qrImageView.setBackgroundDrawable(new BitmapDrawable(codeBitmap));
            // The logo is recycled once the code bitmap is built, since its pixels have already
            // been copied into the pixel array.
            logoBmp.recycle();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Only the back button closes the page.
        switch (v.getId()) {
            case R.id.title_btn_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.prod_intr);
        this.titleWidget = (TitleWidget) this.findViewById(R.id.prod_intr_title);
        this.versionText = (TextView) this.findViewById(R.id.ver_num_btn);
        this.qrImageView = (ImageView) this.findViewById(R.id.qr_show);
        // The version name is shown with a leading V.
        this.versionText.setText("V" + MainApplication.getInstance().getVersionName());
        this.titleWidget.setTitleButtonEvents(this);
        this.introTextView = (AlignTextView) this.findViewById(R.id.prod_tv);
        String intrText = this.introTextView.getText().toString();
        // Each occurrence of the plain domain in the intro text is replaced by a Spanned link from
        // Html.fromHtml; LinkMovementMethod below makes that link respond to taps.
        this.introTextView.setText(TextUtils.replace(intrText, new String[]{"www.operator.example"}, new CharSequence[]{Html.fromHtml
                ("<a href='http://www.operator.example'><font color=\'blue\'>www.operator.example</font></a>")}));
        this.introTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.showQrCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("GFH", ",,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,");
    }
}
