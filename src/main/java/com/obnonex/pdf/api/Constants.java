/*
 * Declares an interface with no members in the PDF API package.
 */
package com.obnonex.pdf.api;

public interface Constants {
}
