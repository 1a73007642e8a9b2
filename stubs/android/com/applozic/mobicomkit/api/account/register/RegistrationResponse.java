// Stands in for the Applozic SDK class RegistrationResponse.
package com.applozic.mobicomkit.api.account.register;

/** The chat service's answer to a login; the app reads nothing from it. */
public class RegistrationResponse {
}
