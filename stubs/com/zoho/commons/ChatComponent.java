package com.zoho.commons;

/** Stand-in for Zoho SalesIQ's chat components (not served). */
public enum ChatComponent { feedback, rating, prechatForm }
