package unnamed;

import com.zalrizo.j2me.bluetoothgossip.AppConstants;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * Abstract base class for classes which read XML data. Provides common
 * functionality such as closing internal streams and readers which are needed
 * to construct {@link XmlPullParser} objects.
 */
public abstract class AbstractXmlReader implements AppConstants {
	protected XmlToken token;
	protected XmlPullParser parser;
	private ByteArrayInputStream input;
	private Reader reader;

	/**
	 * Initializes the object and underlying {@link XmlPullParser} object
	 * 
	 * @param xmlString
	 *            String containing XML data to parse. Will be turned into a raw
	 *            bytes array.
	 */
	AbstractXmlReader(String xmlString) throws UnsupportedEncodingException {
		// Encoded as UTF-8 to match the UTF-8 reader built from the bytes below.
		this(xmlString.getBytes("UTF-8"));
	}

	/**
	 * Initializes the object and underlying {@link XmlPullParser} object
	 * 
	 * @param binData
	 *            Byte array containing XML data to parse
	 */
	AbstractXmlReader(byte[] binData) throws UnsupportedEncodingException {
		// The stream and reader are kept only so close() can release them.
		input = new ByteArrayInputStream(binData);
		reader = new InputStreamReader(input, "UTF-8");
		parser = new XmlPullParser(reader);
	}

	/**
	 * Closes internal reader and underlying byte array input stream.
	 */
	public final void close() {
		// Errors are printed, not thrown. If reader.close() fails, the input stream is left open.
		try {
			if (reader != null)
				reader.close();
			if (input != null)
				input.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
