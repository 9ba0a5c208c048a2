package unnamed;

import java.util.Hashtable;

public final class ResponseParser extends ResponseBase {


    public ResponseParser(byte[] responseBytes) {
        super(responseBytes);
    }

    public final int getStatus() {

        try {
            parser = new XmlParser(body);

            //Verify that the xml document "looks" good.
            if (parser.isValid()) {
                headers = new Hashtable(); //instantiate a table to hold the headers

                // Loop through the document until the end of the response.
                while (ready) {
                    parser.parse();

                    // open tag: since this is an open tag we need to call parser.parse() to get the tag value.
                    if (parser.getState() == 1 && parser.getTagName().equals("Result")) {
                        parser.parse();
                        String resultTxt = parser.getText();
                        headers.put("Result", resultTxt);
                        this.text = resultTxt;
                    }
                    // end tag: did we just finish the </Response> tag?
                    // If so, exit the loop. There is nothing more we need to read
                    if (parser.getState() == 2 && parser.getTagName().equals("Response")) {
                        ready = false;
                    }
                }
            } else {
                return 2;
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Errored. Broken XML or other exceptions
            return 2;
        }

        return 0;
    }
}
