// Stand-in for Firebase ML's natural-language entry point (not served): only the type the reader set-up passes on.
package com.google.firebase.ml.naturallanguage

/** The on-device language service handed to the reader SDK; the stand-in SDK keeps it as given. */
class FirebaseNaturalLanguage
