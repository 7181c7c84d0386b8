/*
 * A marker with no fields; its type is the whole signal.
 */
package event

class PrivacyAgreedEvent
