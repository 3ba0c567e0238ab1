/*
 * Declares the full surface of a web-view-backed ad host: WebView operations such as loading URLs
 * or data and back navigation, View geometry and listener methods, and many getters and setters
 * for collaborator objects. Many signatures match WebView and View, so a WebView subclass
 * implementing the interface meets them with inherited methods. AdViewPresenter holds its host
 * only through this type and pushes layout data in through o0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

/**
 * An implementation must also meet the contracts of the six extended interfaces.
 */
public interface AdWebViewHost extends gA, qX, NM, SM, MH, sm0
{
    boolean A0();
    
    void B(final boolean enabled);
    
    void B0(final String name, final RR value);
    
    dI C();
    
    void C0();
    
    void D(final VB value);
    
    void E(final boolean enabled);
    
    void F(final int value, final boolean first, final boolean second);
    
    void F0(final boolean flag, final int value, final String first, final String second, final boolean secondFlag);
    
    VB G();
    
    void H0(final int value);
    
    void I(final int value);
    
    void I0(final Q20 value);
    
    AS J();
    
    boolean J0();
    
    void K(final PQ value, final boolean first, final boolean second);
    
    void L0();
    
    void M(final dI value);
    
    void M0(final XK value);
    
    View N();
    
    boolean N0();
    
    void O();
    
    String O0();
    
    void P0(final int value);
    
    boolean Q();
    
    void Q0(final yS value);
    
    gb R();
    
    void S(final boolean flag, final int value, final String text, final boolean first, final boolean second);
    
    void S0(final boolean enabled);
    
    XK T();
    
    void U(final boolean enabled);
    
    M70 V();
    
    void W();
    
    void W0(final VB value);
    
    Ri X();
    
    void X0(final String first, final String second);
    
    void Y0();
    
    P20 Z();
    
    ArrayList Z0();
    
    void a0(final String name, final za0 value);
    
    void a1(final boolean enabled);
    
    VB b0();
    
    void b1(final P20 value);
    
    int c();
    
    void c0();
    
    void c1();

    /**
     * Matches WebView.canGoBack, the check usually made before goBack.
     */
    boolean canGoBack();

    int d();

    void d0();

    void d1(final String first, final String second);

    void destroy();

    int e();

    /**
     * Getter counterpart to setWebViewClient.
     */
    WebViewClient e0();
    
    /**
     * Takes the same B70 config and D70 types that AdViewPresenter reads its sizes from.
     */
    void e1(final B70 config, final D70 details);

    Activity f();

    void f0();

    void g0();
    
    void g1(final String name, final eM handler);

    Context getContext();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    /**
     * As in View, the array needs at least two elements: x goes to index 0 and y to index 1.
     */
    void getLocationOnScreen(final int[] outLocation);

    int getMeasuredHeight();

    int getMeasuredWidth();

    ViewParent getParent();

    int getWidth();

    void goBack();

    Q20 h0();

    boolean h1();

    QX i();

    PG i0();

    boolean isAttachedToWindow();

    Context j0();

    aK k();

    D70 k0();

    void l0(final long time, final boolean flag);

    void loadData(final String data, final String mimeType, final String encoding);

    /**
     * Unlike loadData, this form also sets the base URL for resolving relative links and the URL
     * recorded in history.
     */
    void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding, final String historyUrl);
    
    void loadUrl(final String url);
    
    zF m();

    void m0(final Context context);

    /**
     * Both arguments are View.MeasureSpec values that pack a mode and a size, not plain pixel
     * counts.
     */
    void measure(final int widthMeasureSpec, final int heightMeasureSpec);
    
    xw n();

    boolean n0(final int value, final boolean flag);
    
    ov o();

    /**
     * AdViewPresenter.i passes gb.a of the latest layout info here before it sets minimum sizes on
     * the container.
     */
    void o0(final gb value);

    void onPause();

    void onResume();

    RR q(final String name);

    String r();

    boolean r0();

    void setBackgroundColor(final int color);

    void setOnClickListener(final View.OnClickListener listener);

    void setOnTouchListener(final View.OnTouchListener listener);
    
    void setWebChromeClient(final WebChromeClient client);

    void setWebViewClient(final WebViewClient client);

    void t();

    yS u();

    void u0();

    B70 v();

    String v0();

    void w(final int value);

    WebView w0();

    void x(final mZ value);
    
    void x0(final String name, final eM handler);

    void z0(final boolean enabled);
}
