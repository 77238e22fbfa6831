// Replacement for CloudPayments' CardFactory (the SDK is not served): card number checks, the card type from its first digits, the lengths that type allows and the Luhn checksum.
package ru.cloudpayments.sdk;

public final class CardFactory {
    private CardFactory() {
    }

    public static Card create(String number) {
        return new Card(number);
    }

    public static final class Card {
        private final String number;

        Card(String number) {
            this.number = number;
        }

        /** Digits only, a known card type, a length that type has, and a right Luhn checksum. */
        public boolean isValidNumber() {
            if (number == null || !number.matches("[0-9]+")) {
                return false;
            }
            int[] lengths = lengthsOfType(number);
            for (int length : lengths) {
                if (number.length() == length) {
                    return luhn(number);
                }
            }
            return false;
        }
    }

    private static final int[] LENGTHS_12_TO_19 = {12, 13, 14, 15, 16, 17, 18, 19};
    private static final int[] LENGTHS_14_TO_19 = {14, 15, 16, 17, 18, 19};
    private static final int[] LENGTHS_16_TO_19 = {16, 17, 18, 19};

    /** The lengths the card type that the number starts with allows; none for an unknown type. */
    private static int[] lengthsOfType(String number) {
        int two = prefix(number, 2);
        int three = prefix(number, 3);
        int four = prefix(number, 4);
        if (number.startsWith("4")) {
            // Visa
            return new int[]{13, 16, 19};
        }
        if (four >= 2200 && four <= 2204) {
            // Mir
            return LENGTHS_16_TO_19;
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            // MasterCard
            return new int[]{16};
        }
        if (two == 34 || two == 37) {
            // American Express
            return new int[]{15};
        }
        if (four >= 3528 && four <= 3589) {
            // JCB
            return LENGTHS_16_TO_19;
        }
        if ((three >= 300 && three <= 305) || four == 3095 || two == 36 || two == 38 || two == 39) {
            // Diners Club
            return LENGTHS_14_TO_19;
        }
        if (four == 6011 || two == 65 || (three >= 644 && three <= 649)) {
            // Discover
            return LENGTHS_16_TO_19;
        }
        if (two == 62) {
            // UnionPay
            return LENGTHS_16_TO_19;
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            // Maestro
            return LENGTHS_12_TO_19;
        }
        return new int[0];
    }

    private static int prefix(String number, int digits) {
        return number.length() < digits ? -1 : Integer.parseInt(number.substring(0, digits));
    }

    /** From the right, every second digit is doubled (less 9 past 9); the sum must end in 0. */
    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
