/*
 * Stand-in for iText 7 (AGPL, not used in this project): only the members the app calls. The
 * PDF itself is written by pdfbox-android (com.tom-roush:pdfbox-android) in layout/Document.java.
 */
package com.itextpdf.layout.properties;

public enum ListNumberingType {
    DECIMAL, DECIMAL_LEADING_ZERO, ROMAN_LOWER, ROMAN_UPPER, ENGLISH_LOWER, ENGLISH_UPPER, GREEK_LOWER,
    GREEK_UPPER, ZAPF_DINGBATS_1, ZAPF_DINGBATS_2, ZAPF_DINGBATS_3, ZAPF_DINGBATS_4
}
