// Stand-in for the chip vendor's binary library (libanc): checks the files of the user-triggered
// ANC fit before it starts. The input parameter file holds "key=value" lines; the keys below must
// be there with numeric values.
package com.lorvevel.libanc.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AncUserTriggerUtils {
    /** Version of this replacement's fit parameters format. */
    public static final int LIB_VERSION = 1;
    private static final String[] REQUIRED_KEYS = {"filter", "threshold"};

    public static String gAncUserTriggerErrorMsg = "";
    public static int gAncUserTriggerFilterIndex = 0;
    private static File gInputFile;

    /** False (with the reason in gAncUserTriggerErrorMsg) when the input is missing or the output folder cannot be written. */
    public static boolean init(String inputPath, String outputPath) {
        gAncUserTriggerErrorMsg = "";
        gInputFile = inputPath == null ? null : new File(inputPath);
        if (gInputFile == null || !gInputFile.isFile()) {
            gAncUserTriggerErrorMsg = "input file not found: " + inputPath;
            return false;
        }
        File out = outputPath == null ? null : new File(outputPath);
        if (out == null || !(out.isDirectory() ? out.canWrite() : out.getParentFile() != null && out.getParentFile().canWrite())) {
            gAncUserTriggerErrorMsg = "output path not writable: " + outputPath;
            return false;
        }
        return true;
    }

    public static int getLibVersion() {
        return LIB_VERSION;
    }

    /** 0 when the parameters are fine, 1 when a value is wrong, 2 when the file cannot be read. */
    public static int checkInputParaFile() {
        Map<String, String> values = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new FileReader(gInputFile))) {
            String line;
            while ((line = r.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0)
                    values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException | NullPointerException e) {
            return 2;
        }
        for (String key : REQUIRED_KEYS) {
            try {
                Integer.parseInt(values.get(key));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
        gAncUserTriggerFilterIndex = Integer.parseInt(values.get("filter"));
        return 0;
    }
}
