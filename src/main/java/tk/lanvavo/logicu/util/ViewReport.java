package tk.lanvavo.logicu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import tk.lanvavo.logicu.R;

public class ViewReport extends Activity
{
    // – Private field
    private WebView mWebView;

    @Override
    public void finish()
    {
        super.finish();

        // Custom transition animations on exit
        overridePendingTransition(R . anim . hold, R . anim . slide_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window . FEATURE_NO_TITLE);
        setContentView(R . layout . view_report);

        Button pdfBtn = (Button) findViewById(R . id . btn_pdf);
        pdfBtn.setVisibility(View . VISIBLE);

        mWebView = (WebView) findViewById(R . id . webview);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setAllowFileAccess(true);

        // Path of the report file passed by the caller
        String relativePath = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            relativePath = extras.getString("report");

        // For example, /sdcard/r/out.html gives fileName out.html and docName out.
        String fileName = relativePath.substring(relativePath.lastIndexOf('/') + 1);
        String docName = fileName.substring(0, fileName.lastIndexOf('.'));

        String reportFile = "file://".concat(relativePath);

        Log.d("Webview for report", "load file URL = " + reportFile);

        mWebView.loadUrl(reportFile);
    }

    public void onPDFClick(View view)
    {

        PrintManager printManager = (PrintManager)getSystemService(Context.PRINT_SERVICE);

        String jobName = getString(R . string . app_name) + " " + "report print";

        PrintDocumentAdapter printAdapter =
            mWebView.createPrintDocumentAdapter();

        // The adapter renders the WebView's current content, and the default PrintAttributes set
        // no page size or margins here.
        printManager.print(jobName, printAdapter,
            new PrintAttributes.Builder().build());
    }
}
