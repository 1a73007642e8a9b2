// Stands in for the Applozic SDK class MobiComVCFParser.
package com.applozic.mobicomkit.contact;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** Reads the formatted name (FN) of a vCard file. */
public class MobiComVCFParser {

    /** The card's name, or null when the file has no FN line. */
    public VCFContactData parseCVFContactData(String filePath) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("FN:") || line.startsWith("FN;")) {
                    return new VCFContactData(line.substring(line.indexOf(':') + 1).trim());
                }
            }
        }
        return null;
    }
}
