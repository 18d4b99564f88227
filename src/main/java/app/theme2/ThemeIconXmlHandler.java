/*
 * A SAX handler that, for each start element, reads only the first attribute and skips it when it
 * is null or empty; otherwise it parses the value as an integer.
 */
package app.theme2;

import android.text.TextUtils;

import com.welrovan.theme.ThemeConfig;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ThemeIconXmlHandler extends DefaultHandler {

    public final ThemeConfig themeConfig;

    public ThemeIconXmlHandler(ThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Returns null when the element has no attributes, and isEmpty treats that as empty.
        String val = attributes.getValue(0);
        if (TextUtils.isEmpty(val)) {
            return;
        }
        // Values are only parsed here; a malformed number throws NumberFormatException.
        if ("cut_as_base_icon_f".equals(qName)) {
            Integer.parseInt(val);
        } else {
            // Other elements drop their final character before parsing; for example, "48f" becomes
            // 48.
            Integer.parseInt(val.substring(0, (val.length() - 0) - "f".length()));
        }
    }
}
