/*
 * Converts between text and standard Base64 with '=' padding, using UTF-8 for the text bytes.
 * encode turns the string into bytes and packs each group of three bytes into four characters
 * through encodeTable. decode strips trailing padding, maps each group of four characters back
 * through decodeTable and rebuilds the string. The static initializer fills both tables once, with
 * decodeTable as the inverse of encodeTable, so the two methods share one alphabet.
 */
package com.zalrizo.j2me.securesms;

public final class Base64
{

    private static char encodeTable[] = new char[64];
    private static byte decodeTable[];

    public static String encode(String s)
    {
        String result = null;
        try
        {
            byte bytes[] = s.getBytes("utf-8");
            result = new String(encodeBytes(bytes, bytes.length));
        }
        catch(Exception exception) { }
        // Any failure, a null input among them, leaves result null, so callers get null rather
        // than an exception.
        return result;
    }

    private static char[] encodeBytes(byte data[], int length)
    {
        // Four characters are made for each started group of three bytes: 5 bytes give ((5+2)/3)*4
        // = 8 characters.
        char out[] = new char[((length + 2) / 3) * 4];
        // For 1 input byte, (1<<2)+2 = 6 and 6/3 = 2, so characters 2 and 3 become '='. For 2
        // bytes, 10/3 = 3, so only character 3 does.
        int scaledLength = (length << 2) + 2;
        // number of output characters that carry data; the rest is '=' padding
        int dataChars = scaledLength / 3;
        int inPos = 0;
        for(int outPos = 0; inPos < length;)
        {
            int triple = (data[inPos++] & 0xff) << 16;
            if(inPos < length)
                triple |= (data[inPos++] & 0xff) << 8;
            if(inPos < length)
                triple |= data[inPos++] & 0xff;
            // triple holds at most 24 bits, so the top sextet needs no mask.
            int sextet0 = triple >>> 18;
            int sextet1 = triple >>> 12 & 0x3f;
            int sextet2 = triple >>> 6 & 0x3f;
            int sextet3 = triple & 0x3f;
            out[outPos++] = encodeTable[sextet0];
            out[outPos++] = encodeTable[sextet1];
            out[outPos] = outPos >= dataChars ? '=' : encodeTable[sextet2];
            outPos++;
            out[outPos] = outPos >= dataChars ? '=' : encodeTable[sextet3];
            outPos++;
        }

        return out;
    }

    public static String decode(String s)
    {
        String input = s;
        try
        {
            // The bytes are read as UTF-8, the charset encode writes them in.
            return new String(decodeChars(s.toCharArray()), "utf-8");
        }
        catch(java.io.UnsupportedEncodingException exception)
        {
            return null;
        }
    }

    private static byte[] decodeChars(char chars[])
    {
label0:
        {
            int length;
            byte out[];
            int inPos;
            int outPos;
label1:
            {
label2:
                {
                    // Padding is counted before it is stripped, so the input must still be a whole
                    // number of four-character groups.
                    if((length = chars.length) % 4 != 0)
                        throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
                    while(length > 0 && chars[length - 1] == '=')
                        length--;
                    // Each data character carries six bits: "TWE=" leaves length 3, and 3*3/4 = 2
                    // output bytes.
                    out = new byte[length * 3 / 4];
                    inPos = 0;
                    outPos = 0;
                    do
                    {
                        if(inPos >= length)
                            break label1;
                        char c = chars[inPos++];
                        char c1 = chars[inPos++];
                        // A short last group is filled with 'A', which decodes to zero, and the
                        // out.length checks below drop the bytes it would add.
                        char c2 = inPos >= length ? 'A' : chars[inPos++];
                        char c3 = inPos >= length ? 'A' : chars[inPos++];
                        // Characters above 127 fall outside decodeTable and throw. So do
                        // characters mapped to -1, '=' among them.
                        if(c > '\177' || c1 > '\177' || c2 > '\177' || c3 > '\177')
                            break;
                        byte b0 = decodeTable[c];
                        byte b1 = decodeTable[c1];
                        byte b2 = decodeTable[c2];
                        byte b3 = decodeTable[c3];
                        if(b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0)
                            break label2;
                        int first = b0 << 2 | b1 >>> 4;
                        int second = (b1 & 0xf) << 4 | b2 >>> 2;
                        int third = (b2 & 3) << 6 | b3;
                        out[outPos++] = (byte)first;
                        if(outPos < out.length)
                            out[outPos++] = (byte)second;
                        if(outPos < out.length)
                            out[outPos++] = (byte)third;
                    } while(true);
                    break label0;
                }
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            return out;
        }
        throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
    }

    private Base64()
    {
    }

    static 
    {
        int j = 0;
        for(char c = 'A'; c <= 'Z'; c++)
            encodeTable[j++] = c;

        for(char c1 = 'a'; c1 <= 'z'; c1++)
            encodeTable[j++] = c1;

        for(char c2 = '0'; c2 <= '9'; c2++)
            encodeTable[j++] = c2;

        encodeTable[j++] = '+';
        encodeTable[j] = '/';
        // An entry stays -1 for each ASCII code that is not in the alphabet.
        decodeTable = new byte[128];
        for(int k = 0; k < decodeTable.length; k++)
            decodeTable[k] = -1;

        for(int i = 0; i < 64; i++)
            decodeTable[encodeTable[i]] = (byte)i;

    }
}
