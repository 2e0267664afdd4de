package ir.lorrilix.passenger.models;

/**
 * One support template message; no caller reads its fields.
 */
public class ChatMessage {
}
