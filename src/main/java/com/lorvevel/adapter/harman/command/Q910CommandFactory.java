/*
 * Builds SlicePackFormat descriptions of a command's request and reply layouts from the compiled
 * XML resource q910_command_race. Each lookup first checks map_commands. On a miss it opens the
 * resource and scans for the first start tag whose name matches the command, ignoring case. It
 * reads that tag's optional timeout. It then collects the elements under the next RequestFormat or
 * ResponseFormat element, in document order, as SliceProperty entries. A null result can mean no
 * context, no parser, no matching tag or an exception while parsing, and callers cannot tell these
 * apart.
 */
package com.lorvevel.adapter.harman.command;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.zharmanadapter.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class Q910CommandFactory {

    protected LorvevelLogger gLogger = LorvevelLogger.getInstance();
    private final String TAG = "Q910CommandFactory";
    /**
     * Timeout given to every new format unless the command tag carries a timeout attribute.
     */
    private final int TIMEOUT_MS = 1000;
    /**
     * Keyed by the command name exactly as passed in. getCommand and getResponse both check it
     * with the same key, so one entry would be returned by both.
     */
    HashMap<String, SlicePackFormat> map_commands;
    Context mContext;

    /**
     * Only stores the context. Resources are read in each lookup, and a null context makes every
     * lookup log and return null.
     */
    public Q910CommandFactory(Context context) {

        mContext = context;
        map_commands = new HashMap<String, SlicePackFormat>();
    }

    /**
     * Returns the request layout for a command, or null. It works by re-reading the XML resource
     * on every call that misses map_commands, so repeated lookups parse the resource again.
     */
    public SlicePackFormat getCommand(String command) {
        XmlResourceParser xmlParser = null;
        try {
            // Check existing
            if (map_commands.containsKey(command))
                return map_commands.get(command);

            //Xml command
            if (mContext == null) {
                gLogger.d(TAG, "mContext = null");
                return null;
            }

            // From here on the parser is open. The finally block closes it on every exit,
            // including the early return from inside the inner loop.
            xmlParser = mContext.getResources().getXml(R.xml.q910_command_race);
            if (xmlParser == null) {
                gLogger.d(TAG, "xmlParser = null");
                return null;
            }

            // The outer scan moves one event at a time, via next() at the bottom of the loop,
            // until the command's start tag appears. Matching ignores case, so "Foo" and "FOO"
            // find the same element.
            while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xmlParser.getEventType() == XmlPullParser.START_TAG && xmlParser.getName().equalsIgnoreCase(command)) {
                    //find command
                    SlicePackFormat command_format = new SlicePackFormat(command, TIMEOUT_MS);
                    //read attribute
                    for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                        // Only the first attribute named timeout, in any case, is used; the loop
                        // stops there.
                        if (xmlParser.getAttributeName(i).equalsIgnoreCase("timeout")) {
                            command_format.timeout_ms = xmlParser.getAttributeIntValue(i, 0);
                            break;
                        }
                    }

                    // read command format
                    boolean isReadCommandFormat = false;
                    // The inner scan reads on from the command tag. It returns only when it
                    // reaches a RequestFormat end tag, and every other end tag is passed over.
                    while (xmlParser.next() != XmlPullParser.END_DOCUMENT) {
                        //check end tag , exclude mi property

                        if (xmlParser.getEventType() == XmlPullParser.END_TAG && xmlParser.getName().equalsIgnoreCase("RequestFormat")) {
                            // Returning here still runs the finally block, so the parser is closed
                            // before the caller gets the format.
                            return command_format;
                        } else if (xmlParser.getName().equalsIgnoreCase("RequestFormat")) {
                            //find mi property
                            isReadCommandFormat = true;
                        } else if (xmlParser.getEventType() == XmlPullParser.END_TAG) {
                            //skip end tag
                        } else if (isReadCommandFormat) {
                            // read slice property
                            SliceProperty p = new SliceProperty();
                            // After RequestFormat opens, every start tag becomes one slice. The
                            // element name is the slice name, and type, value and array_length are
                            // copied as raw strings. Attributes that are absent are not assigned.
                            p.name = xmlParser.getName();
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                if (xmlParser.getAttributeName(i).equalsIgnoreCase("type")) {
                                    p.type = xmlParser.getAttributeValue(i);
                                } else if (xmlParser.getAttributeName(i).equalsIgnoreCase("value")) {
                                    p.value = xmlParser.getAttributeValue(i);
                                } else if (xmlParser.getAttributeName(i).equalsIgnoreCase("array_length")) {
                                    p.array_length = xmlParser.getAttributeValue(i);
                                }
                            }
                            // List order is document order, which MmiStage_CommonXml uses as byte
                            // order when packing and parsing.
                            command_format.format_list.add(p);

                        }
                    }
                }
                xmlParser.next();
            }

        } catch (Exception e) {
            // An exception is only logged here; control then falls through to the not-found log
            // and a null return.
            gLogger.e(e);
        } finally {
            if (xmlParser != null)
                xmlParser.close();
        }

        gLogger.d(TAG, "Can't find command: " + command);
        return null;
    }

    /**
     * Same scan as getCommand but collects the children of ResponseFormat. A RequestFormat section
     * met first is passed over, because its children arrive while the collecting flag is still
     * false. The timeout is read from the same command tag, so both layouts of one command carry
     * the same timeout.
     */
    public SlicePackFormat getResponse(String command) {
        XmlResourceParser xmlParser = null;
        try {
            // Check existing
            if (map_commands.containsKey(command))
                return map_commands.get(command);

            //Xml command
            if (mContext == null) {
                gLogger.d(TAG, "mContext = null");
                return null;
            }

            // A fresh parser is opened per call and closed in the finally block below.
            xmlParser = mContext.getResources().getXml(R.xml.q910_command_race);
            if (xmlParser == null) {
                gLogger.d(TAG, "xmlParser = null");
                return null;
            }

            while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xmlParser.getEventType() == XmlPullParser.START_TAG && xmlParser.getName().equalsIgnoreCase(command)) {
                    //find command
                    SlicePackFormat command_format = new SlicePackFormat(command, TIMEOUT_MS);
                    //read attribute
                    for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                        if (xmlParser.getAttributeName(i).equalsIgnoreCase("timeout")) {
                            command_format.timeout_ms = xmlParser.getAttributeIntValue(i, 0);
                            break;
                        }
                    }

                    // read command format
                    boolean isReadCommandFormat = false;
                    while (xmlParser.next() != XmlPullParser.END_DOCUMENT) {
                        //check end tag , exclude mi property

                        if (xmlParser.getEventType() == XmlPullParser.END_TAG && xmlParser.getName().equalsIgnoreCase("ResponseFormat")) {
                            return command_format;
                        } else if (xmlParser.getName().equalsIgnoreCase("ResponseFormat")) {
                            //find mi property
                            isReadCommandFormat = true;
                        } else if (xmlParser.getEventType() == XmlPullParser.END_TAG) {
                            //skip end tag
                        } else if (isReadCommandFormat) {
                            // read slice property
                            SliceProperty p = new SliceProperty();
                            p.name = xmlParser.getName();
                            for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
                                if (xmlParser.getAttributeName(i).equalsIgnoreCase("type")) {
                                    p.type = xmlParser.getAttributeValue(i);
                                } else if (xmlParser.getAttributeName(i).equalsIgnoreCase("value")) {
                                    p.value = xmlParser.getAttributeValue(i);
                                } else if (xmlParser.getAttributeName(i).equalsIgnoreCase("array_length")) {
                                    p.array_length = xmlParser.getAttributeValue(i);
                                }
                            }
                            command_format.format_list.add(p);

                        }
                    }
                }
                xmlParser.next();
            }

        } catch (Exception e) {
            gLogger.e(e);
        } finally {
            if (xmlParser != null)
                xmlParser.close();
        }

        gLogger.d(TAG, "Can't find command: " + command);
        return null;
    }


}
