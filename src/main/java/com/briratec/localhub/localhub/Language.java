/*
 * Keeps the app's on-screen text in three parallel groups of public static String fields: an
 * English group, a Spanish group, and a referral group. setLanguage fills the referral group by
 * copying, phrase by phrase, the matching field from whichever of the first two it picks. The
 * choice depends on selected_language equalling the exact string "eng": any other code yields
 * Spanish, and a localNumber of "1260" forces English whatever code was passed. All state is
 * static and mutable. localNumber therefore has to hold its final value before setLanguage runs,
 * and the referral fields keep their declared literals until the first call.
 */
package com.briratec.localhub.localhub;

/**
 * Used only through its static members: it declares no constructor or instance field, and none of
 * its fields is final, so any code in the process can reassign a phrase, the version text or the
 * language state. A reassigned english_ or spanish_ field reaches its referral field only on the
 * next setLanguage call, because that method copies whatever String reference the field holds at
 * call time.
 */
public class Language {

    /**
     * A mutable static rather than a constant, so code running later may overwrite it. setLanguage
     * neither reads nor changes it, and it plays no part in which phrase group is chosen.
     */
    public static String app_current_version = "1.2.1";
    /**
     * A single process-wide mutable value that setLanguage leaves alone. Whatever is stored here
     * stays until some code reassigns it or the process ends, and it has no link to the phrase
     * switching below.
     */
    public static String app_current_token = "";

    /**
     * Language code that drives setLanguage. Only the exact, case-sensitive string "eng" means
     * English there; "ENG", "en" or "spa" all lead to the Spanish group. After setLanguage
     * returns, this holds the code actually applied, which is "eng" when the localNumber override
     * fired, even if another code was passed in. Assigning this field directly re-picks no
     * phrases; only a setLanguage call does that.
     */
    public static String  selected_language = "eng";
    /**
     * Read only by setLanguage, through an exact equals against "1260", so it must be assigned
     * before that call. Assigning it afterwards changes nothing until setLanguage runs again. If
     * it were null, that equals call would throw a NullPointerException before selected_language
     * is checked or any referral field is switched.
     */
    public static String localNumber = "";

    /**
     * English phrase group. setLanguage switches a phrase by naming its english_, spanish_ and
     * referral_ fields together on one assignment line, so the shared suffix is what ties the
     * three. Adding a phrase takes four edits: the English field, the Spanish field, the referral
     * field and its assignment in setLanguage. Skipping the last leaves the referral field at its
     * declared literal in both languages.
     */
    public static String english_SavingCertificate = "Saving Certificate";
    /**
     * The trailing three dots are part of the literal, so code showing this text adds no ellipsis
     * of its own; the Spanish twin carries its own dots.
     */
    public static String english_PleaseWait ="Please wait...";
    public static String english_Failure="Failure";
    public static String english_InCompleteMessage = "Incomplete Message. Please fill the message box.";
    public static String english_CertificateWasNotSaved = "Certificate was  not saved";
    public static String english_Warning = "Warning";
    /**
     * A warning sentence only; no date arithmetic lives in this class, so whatever decides that a
     * certificate is close to expiry has to pick this field explicitly.
     */
    public static String english_ThisCertificateIsGoingToBeExpiredVerySoon = "This certificate is going to be expired very soon!";
    public static String english_OK = "OK";
    public static String english_TakePhoto = "Take Photo";
    public static String english_ChooseFromGallery = "Choose from Gallery";
    public static String english_Cancel = "Cancel";
    public static String english_PleaseWriteTheDescriptionHere = "Please write the description here...";
    public static String english_NewMessage = "New Message";
    /**
     * Sentences such as this one name a section of the app (organizer, news, certificates, dues,
     * personal information) inside the literal, separately in each language. Nothing links them to
     * the section title fields further down, so renaming a section means editing every sentence
     * that mentions it, in both groups.
     */
    public static String english_YouHaveANewMessagePleaseGoToOrganizerSectionToReview = "You have a new message, Please go to organizer section to review.";
    public static String english_News = "News";
    public static String english_ThereIsANewItemPleaseGoToTheNewsSectionToReview = "There is a new item. Please go to the news section to review.";
    public static String english_AccessDenied = "Access Denied! Credentials may be wrong.";
    public static String english_ThisSectionIsONLYAvailableForOrganizers = "This section is ONLY available for Organizers.";
    public static String english_AreYouSureYouWantToLogOut = "Are you sure you want to log out?";
    public static String english_LogOut = "Log Out";
    public static String english_RefreshingCertificates = "Refreshing Certificates...";
    public static String english_NoCertificate = "No Certificate";
    /**
     * The + symbol is part of the literal in both languages, so the wording matches the screen
     * only while the add control shows that symbol.
     */
    public static String english_PleaseAddYourCertificateUsingButtonAbove = "Please add your certificate using + button above.";
    public static String english_DeletingCertificate = "Deleting Certificate...";
    public static String english_Delete = "Delete";
    public static String english_SearchingCertificates = "Searching Certificates...";
    public static String english_GettingInformation = "Getting Information";
    public static String english_Question ="Question";
    /**
     * Opening line of a feedback text; it ends with three dots and no line break, so anything the
     * user writes after it is separated only by what the calling code inserts.
     */
    public static String english_HiIWouldLikeToShareTheFollowingFeedback = "Hi,I would like to share the following feedback...";
    public static String english_CouldNotSendEmail="Could Not Send Email";
    public static String english_YourDeviceCouldNotSendEmail = "Your device could not send e-mail.  Please check e-mail configuration and try again.";
    public static String english_DoYouWantToCall = "Do You Want To Call?";
    public static String english_Call = "Call";
    public static String english_No = "No";
    public static String english_GettingEmploymentRecords = "Getting Employment Records...";
    public static String english_UnavailableReSigning =  "Unavailable Re-signing";
    /**
     * The 10th-to-16th window exists only as words here and in english_YouCanReSignFromTo, plus
     * their two Spanish twins. No number in this class backs it, so a different window means
     * rewriting four literals by hand.
     */
    public static String english_ReSigningBookIsOnlyAvailableFromToEveryMonth = "Re-signing book is only available from the 10th to 16th every month.";
    public static String english_PleaseRefreshYourRecords = "Please refresh your records!";
    public static String english_BookReSigned =  "Book re-signed";
    public static String english_NoRecords =  "No Records";
    public static String english_ThereIsNoRecordToShow = "There is no record to show!";
    public static String english_SignInConnectionFailed = "Sign-in/connection failed...";
    /**
     * Lowercase and without a leading space, unlike most messages here; if it is shown after
     * another phrase, the separator has to come from the code that joins them.
     */
    public static String english_tryAgain= "try again!";
    public static String english_SignUpFailed = "Sign Up Failed!";
    public static String english_PleaseEnterUsernameAndPassword = "Please enter Username and Password";
    public static String english_PasswordsDoesntMatch = "Passwords doesn't Match";
    public static String english_NumberIsNotValid = "Number is not valid!";
    public static String english_ThisLocalIsNotAvailable = "This Local is not available.";
    /**
     * Holds the greeting word alone, with no trailing space or comma. Code joining it with a name
     * must add its own separator: the word, a space and a surname give a salutation, while plain
     * concatenation runs the two words together.
     */
    public static String english_Dear = "Dear";
    /**
     * Ends at "on" with no trailing space and no date. A date has to be appended with its own
     * separator: this literal, a space, then the formatted date.
     */
    public static String english_ItsTimeToPayYourDuesLastPaymentWasOn = "It's time to pay your dues. Last payment was on";
    public static String english_YouMustChangeYourPassword = "You must change your password!";
    public static String english_EnterANewPassword = "Enter a new password";
    public static String english_Attention =  "Attention";
    public static String english_PleaseGoToThePersonalInformationPageToVerify = "Please go to the Personal Information page to verify if the Information is correct.";
    /**
     * Three similar password notices (must change, have to change, can change) are separate
     * fields. Editing one leaves the others unchanged, so all three, and their Spanish twins, need
     * checking when the password wording changes.
     */
    public static String english_YouhaveToChangeYourPassword= "You have to change your password!";
    public static String english_OldPassword  = "Old password";
    public static String english_NewPassword  = "New password";
    public static String english_ChangePassword = "Change Password";
    public static String english_IBEWReSign =  "IBEW Re-sign";
    public static String english_YouCanReSignFromTo = "You can re-sign from 10th to 16th";
    public static String english_YouCanChangeYourPassword = "You can change your password!";
    public static String english_IncompleteInformation = "Incomplete Information";
    /**
     * The plural and singular forms of the required-field message are separate fields, so choosing
     * between them for one empty field or several falls to the caller. Both refer to the trailing
     * asterisk that form labels such as english_FirstName end with.
     */
    public static String english_PleaseCompleteTheRequiredFieldsWhichAreMarkedByAsterisk = "Please complete the required fields which are marked by asterisk.";
    public static String english_PleaseCompleteTheRequiredFieldWhichIsMarkedByAsterisk = "Please complete the required field which is marked by asterisk.";
    public static String english_UpdatingInformation ="Updating information...";
    public static String english_UpdateSuccessful = "Update Successful";
    public static String english_UpdateWasSuccessfullyApplied = "Update was successfully applied!";
    public static String english_UpdateFailed = "Update Failed";
    /**
     * Longer companion of english_UpdateFailed and english_UpdateWasUnsuccessful. All three are
     * independent literals, so changing how a failed update is reported means editing whichever of
     * them the caller shows.
     */
    public static String english_UpdateWasUnsuccessfulPleaseCheckAllDataAndTryLater = "Update was unsuccessful, Please check all data and try later!";
    public static String english_SearchingNews = "Searching News...";
    public static String english_RetrievingPayments = "Retrieving Payments";
    /**
     * Fee labels. Together with english_LateFee, english_ReinstatementFee and english_Total they
     * carry text only: this class holds no amount and does no arithmetic, so every figure shown
     * beside them comes in from the calling code.
     */
    public static String english_UnionDues = "Union Dues";
    public static String english_WorkingAssessments = "Working Assessments";
    public static String english_InitiationFee = "Initiation Fee";
    public static String english_DifferenceInFee = "Difference in Fee";
    public static String english_PleaseSelectThePaymentPeriod = "Please select the payment period";
    /**
     * Starts with "First". english_ThenClickThePaymentDetails repeats the same instruction
     * starting with "Then", so the two carry one sentence with different openings and have to be
     * edited together.
     */
    public static String english_FirstClickThePaymentDetails = "First click the Payment Details button to review your payment(s) before making a payment transaction.";
    public static String english_RetrievingInformation = "Retrieving Information...";
    /**
     * Neither this nor english_Months carries spaces, so a label built from them needs separators:
     * "Pay for" + " " + 3 + " " + "months" gives "Pay for 3 months", while plain concatenation
     * gives "Pay for3months".
     */
    public static String english_PayFor = "Pay for";
    public static String english_Months = "months";
    public static String english_ThereIsAProblemWithYourRecordsPleaseCallYourLocal = "There is a problem with your records, Please call your local.";
    public static String english_LateFee = "Late Fee";
    public static String english_ReinstatementFee = "Reinstatement Fee";
    public static String english_Total = "Total";
    public static String english_InvalidOption = "Invalid Option";
    public static String english_PleaseChooseTheValidOption = "Please choose the valid option";
    public static String english_TransactionResult = "Transaction Result";
    /**
     * The trailing space is part of the literal, so an address appended directly after it reads
     * correctly with no extra separator. The Spanish twin also ends in a space, so both languages
     * join the same way.
     */
    public static String english_TheTransactionIsSuccessfulTheReceiptWillBeSentTo = "The transaction is successful, The receipt will be sent to ";
    /**
     * english_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt
     * repeats this sentence word for word after its own lead sentence instead of being built from
     * it. Edits here have to be copied there by hand.
     */
    public static String english_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile = "Your Official dues receipt will be mailed to your address that is on file.";
    public static String english_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt = "The transaction is successful, Next time you can get your receipt into your email address. Your Official dues receipt will be mailed to your address that is on file.";
    public static String english_TheTransactionIsNotSuccessfulPleaseTryAgain = "The transaction is not successful, Please try again!";
    public static String english_Processing ="Processing";
    public static String english_SeeYourProfile = "see your profile";
    /**
     * Four card-form messages that repeat one lead sentence and differ only in the field named in
     * parentheses. Each is a separate literal, so a change to the shared wording is four edits per
     * language.
     */
    public static String english_PleaseCompleteAllFieldsProperlyCardHolderName = "Please complete all fields properly! (Card Holder Name)";
    public static String english_PleaseCompleteAllFieldsProperlyExpirationDate = "Please complete all fields properly! (Expiration Date)";
    public static String english_PleaseCompleteAllFieldsProperlyCvdNumber = "Please complete all fields properly!  (cvd Number)";
    public static String english_PleaseCompleteAllFieldsProperlyCreditCardNumber = "Please complete all fields properly! (Credit Card Number)";
    /**
     * Close in meaning to english_RememberCardInfo further down, and english_RememberMe is
     * separate again. Each is its own field with its own referral counterpart, so changing one
     * label leaves the others as they were.
     */
    public static String english_RememberCardInformation = "Remember card information";
    public static String english_RememberMe = "Remember me";
    public static String english_SearchingEvents = "Searching Events...";
    public static String english_CancelRegistration = "Cancel Registration";
    public static String english_NoRegistrationIsNeededForThisEvent = "No registration is needed for this event.";
    public static String english_UpdateWasUnsuccessful = "Update was unsuccessful!";
    public static String english_Register = "Register";
    public static String english_UpdatingRegistrations = "Updating Registrations...";
    public static String english_SearchingRegistrations =  "Searching Registrations...";
    public static String english_NoDescription = "No Description!";
    public static String english_ClassFull = "Class full";
    public static String english_SearchingMessages = "Searching Messages...";
    /**
     * Start of the trade classification names, ending with english_ClassificationNotApplicable.
     * They are separate fields, not a list or map, so nothing here keys them by code, and any
     * lookup from a classification to one of these labels has to name each field itself.
     */
    public static String english_AtomicResearchService = "Atomic Research Service,";
    public static String english_AlarmAndSignal = "Alarm and Signal";
    public static String english_BridgeOperators = "Bridge Operators";
    public static String english_Communications = "Communications";
    public static String english_CableTelevision = "Cable Television";
    public static String english_Cranemen = "Cranemen";
    public static String english_CableSplicers = "Cable Splicers";
    public static String english_ElectricalEquipmentService = "Electrical Equipment Service";
    public static String english_ElectricalInspection = "Electrical Inspection";
    public static String english_ElectricalManufacturing = "Electrical Manufacturing";
    public static String english_ElectricSigns = "Electric Signs";
    public static String english_ElectronicTechnicians = "Electronic Technicians";
    public static String english_FixtureManufacturing = "Fixture Manufacturing";
    public static String english_Government = "Government";
    public static String english_Inside = "Inside";
    public static String english_InstrumentTechnicians = "Instrument Technicians";
    public static String english_LineClearanceTreeTrimming = "Line Clearance Tree Trimming";
    public static String english_LightningProtectionTechnicians = "Lightning Protection Technicians";
    public static String english_Marine = "Marine";
    public static String english_MaintenanceandOperation = "Maintenance and Operation";
    public static String english_ManufacturingOfficeWorkers = "Manufacturing Office Workers";
    public static String english_MotionPictureStudios = "Motion Picture Studios";
    /**
     * A label distinct from english_MaintenanceandOperation above; the two are separate fields
     * with separate referral counterparts, so a lookup has to pick the right one explicitly.
     */
    public static String english_Maintenance = "Maintenance";
    public static String english_NuclearServiceTechnician = "Nuclear Service Technician";
    public static String english_Outside = "Outside";
    public static String english_Powerhouse = "Powerhouse";
    public static String english_ProfessionalEngineersandTechnicians = "Professional Engineers and Technicians";
    public static String english_ProfessionalTechnicalandClerical = "Professional Technical and Clerical";
    public static String english_Railroad = "Railroad";
    public static String english_RadioTelevisionBroadcasting = "Radio Television Broadcasting";
    public static String english_RadioTelevisionManufacturing = "Radio Television Manufacturing";
    public static String english_RadioTelevisionService = "Radio Television Service";
    public static String english_Shopmen = "Shopmen";
    public static String english_SignErectors = "Sign Erectors";
    public static String english_ServiceOperation = "Service Operation";
    public static String english_SoundandPublicAddress = "Sound and Public Address";
    public static String english_SoundTechnicians = "Sound Technicians";
    public static String english_Telephone = "Telephone";
    public static String english_TransportationManufacturing = "Transportation Manufacturing";
    public static String english_Utility = "Utility";
    public static String english_UtilityOfficeWorkers = "Utility Office Workers";
    public static String english_WarehouseandSupply = "Warehouse and Supply";
    /**
     * Last entry of the classification block; its Spanish and referral counterparts sit at the
     * same place in their groups.
     */
    public static String english_ClassificationNotApplicable = "Classification Not Applicable";
    public static String english_Error = "Error";
    /**
     * The backslash-escaped quotes put literal double-quote characters around the app name in the
     * displayed text. Removing the backslashes would end the Java string early and the class would
     * not compile.
     */
    public static String english_YouMustAllowLocalHUBToAccessYourLocationWhileYouUseTheApp = "You must allow \"Local HUB\" to access your location while you use the app.";
    public static String english_Thanks = "Thanks";
    public static String english_MessageHasBeenSent = "Message has been sent.";
    public static String english_RetrievingLinks = "Retrieving Links...";
    public static String english_Certificates = "Certificates";
    public static String english_PleaseRenewYourCertificates = "Please renew your certificates";
    /**
     * Begins with a space and a lowercase verb, so it forms a sentence only when something, such
     * as a certificate name, is placed directly in front of it.
     */
    public static String english_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate = " will expire within 30 days. Please go to Certificates section to update";
    public static String english_IBEWLocal = "IBEW Local";
    public static String english_Authenticate = "Authenticate";
    /**
     * The text is just "card number" in lowercase, so the field name says more than the literal
     * shows.
     */
    public static String english_IBEWcardNumber = "card number";
    public static String english_password = "Password";
    public static String english_verifying = "verifying";
    public static String english_Menu = "Menu";
    public static String english_UsefulLinks = "Useful Links";
    public static String english_SendMessageToOrganizer = "Send message to Organizer";
    public static String english_ToProvideAdditionalMessagingToYourUnionLocal = "To provide additional messaging to your Union Local.";
    public static String english_Back = "Back";
    public static String english_SendToOrganizer = "Send to Organizer";
    /**
     * The text asks only for a message, although the field name also mentions a description.
     */
    public static String english_TypeYourMessageDescriptionBelow = "Type your message below";
    public static String english_Message = "Message";
    public static String english_ChooseCategory = "Choose Category";
    public static String english_LinkContent = "Link Content";
    public static String english_PesonalInformation = "Pesonal Information";
    /**
     * The combined label here repeats the two parts held in english_Agreement and english_Bylaws
     * rather than being built from them, so changing either part means editing the combined label
     * too.
     */
    public static String english_AgreementAndBylaws = "CBA & Bylaws";
    public static String english_Agreement = "CBA";
    public static String english_Bylaws = "Bylaws";
    public static String english_Organizers = "Organizers";
    public static String english_SignatoryContractors = "Signatory Contractors";
    public static String english_ReSignBook = "Re-sign Book";
    public static String english_Dues = "Dues";
    public static String english_CoursesOffered = "Courses Offered";
    public static String english_Contacts = "Contacts";
    public static String english_Apply = "Apply";
    public static String english_Name = "Name";
    /**
     * A trailing " *" marks the fields that the asterisk messages above call required. English and
     * Spanish both append it, so adding or dropping it in one group leaves the two languages
     * disagreeing about which fields are required.
     */
    public static String english_FirstName = "First Name *";
    public static String english_MiddleName = "Middle Name";
    public static String english_LastName = "Last Name *";
    public static String english_NameSuffix = "name Suffix";
    public static String english_AddressDetails = "Address Details";
    public static String english_AddressLine1 = "Address Line 1 *";
    public static String english_AddressLine2 = "Address Line 2";
    public static String english_City = "City *";
    public static String english_State = "State *";
    public static String english_Zip = "Zip *";
    public static String english_ContactDetails = "Contact Details";
    /**
     * The "(10 digits)" hint is text only; this class checks nothing, so any real length rule
     * lives with the code that reads the phone input.
     */
    public static String english_HomePhone = "Home Phone (10 digits) *";
    public static String english_MobilePhone = "Mobile Phone (10 digits) *";
    public static String english_EmailAddress = "Email Address *";
    public static String english_AddMemberImage = "Add Member Image";
    public static String english_Low = "Low";
    public static String english_High = "High";
    public static String english_Pinned = "Pinned";
    public static String english_NewsContent = "News Content";
    public static String english_ReceivedMessages = "Received Messages";
    public static String english_Processed = "Processed";
    public static String english_Content = "Content";
    public static String english_CreatedBy = "Created By";
    public static String english_DirectionTo = "Direction to the location";
    public static String english_IsItProcessed = "Is it processed?";
    public static String english_PaymentThroughDate = "Payment through date";
    public static String english_NoDate = "No Date";
    public static String english_PaymentDetails = "Payment Details";
    /**
     * Ends with a space, while english_PleaseClickTheMakeThePaymentButton names the same action in
     * capitals inside quotes. The sentence and the button label are separate literals that have to
     * be kept matching by hand.
     */
    public static String english_MakeApayment = "Make a payment ";
    public static String english_Submit =  "Submit";
    public static String english_CancelPayment =  "Cancel Payment";
    public static String english_CreditCardNumber =  "Credit card Number";
    public static String english_EXPDate = "EXP date";
    /**
     * The abbreviation stays in the English label as written; the Spanish twin spells out a plain
     * security-code label instead.
     */
    public static String english_SecurityCodeCVD = "Security code (cvd)";
    public static String english_CardHolderName = "Card holder Name";
    public static String english_AsAppearsOnCard = "As Appears on Card";
    public static String english_RememberCardInfo = "Remember Card info";
    public static String english_PaymentPeriod = "payment period";
    public static String english_Courses = "Courses";
    public static String english_StartTime = "Start Time";
    /**
     * Bare words "All" and "Registered"; only the field names mention events, and the text never
     * does.
     */
    public static String english_AllEvents = "All";
    public static String english_RegisteredEvents = "Registered";
    public static String english_CourseDetail = "Course Detail";
    public static String english_OtherInformation = "Other Information";
    public static String english_Start = "Start";
    public static String english_End = "End";
    public static String english_Description = "Description";
    public static String english_TimeZone = "Time Zone";
    /**
     * A capital "From" and a lowercase "to" let a range read From X to Y when joined with spaces.
     * The Spanish pair "De" and "a" follows the same pattern.
     */
    public static String english_From = "From";
    public static String english_To = "to";
    public static String english_AddCertificate = "Add Certificate";
    public static String english_Save = "Save";
    public static String english_TitleAndDescription = "Title And Description";
    public static String english_EnterDescriptionHere = "Enter description here";
    public static String english_DateAndTime = "Date and time";
    public static String english_CertifiedDate= "Certified Date";
    public static String english_ExpDate= "Exp Date";
    /**
     * A label separate from english_ExpDate and english_CertifiedDate; the three date labels are
     * independent fields and change independently.
     */
    public static String english_RenewalDate = "Renewal Date";
    public static String english_AddCertificateImage= "Add Certificate Image";
    public static String english_IBEWLocalUnion = "IBEW Local Union";
    public static String english_OfficeLocation = "Office Location";
    public static String english_Phone = "Phone";
    public static String english_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow = "To contact us to get more information regarding our Local just click below and our Administrative Assistant will forward your question to the proper department for reply.";
    public static String english_IfYouWouldLikeToSendYourFeedbackAboutThisApplication = "If You would like to send your feedback about this application, you can e-mail us below.";
    /**
     * The text says "Please try again!" although the field name says later.
     */
    public static String english_PleaseTryLater = "Please try again!";
    public static String english_EmployerCode = "Employer Code";
    public static String english_Type = "Type";
    public static String english_UnknownEmployer = "Unknown Employer";
    public static String english_NoPaymentDate = "No Payment Date";
    /**
     * Ends at "sent to" without a trailing space, unlike
     * english_TheTransactionIsSuccessfulTheReceiptWillBeSentTo, so code appending an address to
     * this field has to add the space itself.
     */
    public static String english_TheTransactionIsSuccessful = "The transaction is successful, The recipt will be sent to";
    public static String english_Expired = "Expired";
    public static String english_Title = "Title";

    public static String english_PleasechooseAPhotoFromGalleryOrtakeAPhoto = "Please take a photo or choose from gallery.";
    /**
     * The leading space lets it follow another sentence directly when concatenated; the Spanish
     * twin starts with a space too.
     */
    public static String english_AlsoYouHaveToWriteAMessageToOrganizer = " Also you have to write a message to organizer.";

    public static String english_frontSide = "Front-Side";
    public static String english_backSide = "Back-Side";
    public static String english_Reminder = "Reminder";
    public static String english_TheCredentialsWillBeSavedOnlyInYourDevice = "The Credentials will be saved only in your device!";
    public static String english_noInternetAccess= "No Internet Access";
    public static String english_PleaseGotoDuesSectionToPay = "Please go to 'Dues' section to pay.";
    /**
     * The text is "HOME"; only the field name says anything else.
     */
    public static String english_MyIBEW = "HOME";
    public static String english_PleaseCompleteTheRequiredFields = "Please complete the required fields ";
    public static String english_PleaseChooseAnotheroption = "Please choose another option";
    public static String english_ThenClickThePaymentDetails = "Then click the Payment Details button to review your payment(s) before making a payment transaction.";
    /**
     * Escaped quotes put the button name inside literal double quotes in the displayed text, in
     * capitals as written here.
     */
    public static String english_PleaseClickTheMakeThePaymentButton = "Please click the \"MAKE A PAYMENT\" button to make a payment transaction.";
    public static String english_SomethingUnexpectedHapped = "Something unexpected happened!\\nMake sure your inputs are correct.";
    public static String english_UntitledCertificate = "Untitled Certificate";
    /**
     * The text asks the user to click to choose a title from presets, not to write one, despite
     * the field name.
     */
    public static String english_PleaseWritetheTitleHere = "Please click here to choose title from presets";
    public static String english_TouchHereToSelectADate = "Touch here to select a date";
    public static String english_WorkingHours = "Working Hours";
    public static String english_ChooseAnEmailClient= "Choose An Email Client";
    public static String english_uploadFrontSideImage= "Upload the front-side image";
    public static String english_uploadBackSideImage= "Upload the back-side image";
    public static String english_ItsTimeToPayYourDues= "It's time to pay your dues.";
    public static String english_GoToCertificatesPortionToRenew ="Go to certificates portion to renew.";
    public static String english_invalidVredentials ="Invalid Credentials! Please re-login.";
    public static String english_addLocation="Add Location";
    /**
     * Both this and english_NoInformationMobile end with "#", so nothing is meant to follow them
     * directly.
     */
    public static String english_NoInformationHome= "No information in profile for home #";
    public static String english_NoInformationMobile= "No information in profile for mobile #";
    public static String english_NoInformationMessage= "No information in profile for text message";
    public static String english_NoInformationEmail= "No information in profile for email";
    public static String english_CallHome= "Call Home";
    public static String english_CallMobile= "Call Mobile";
    public static String english_TextMessage= "Text Message";
    /**
     * The same word "Email" is stored in both languages. It still goes through the referral switch
     * like any other phrase, so editing one language does not change the other.
     */
    public static String english_SendEmail= "Email";
    public static String english_ContactAlert= "Alert";
    public static String english_ContactAlertMessage= "Depending on your carrier, There may be fees for calling or sending text messages.";
    public static String english_ContactContinue= "Continue";
    /**
     * Parts of a reply message. The three labels below end with a colon, so the value that follows
     * needs only a space or line break from the code that assembles the reply.
     */
    public static String english_Email_Reply = "Reply";
    public static String english_Email_Hi = "Hi";
    public static String english_Email_Regarding_to_your_message = "Regarding to your message:";
    public static String english_Email_RESPONSE = "RESPONSE:";
    public static String english_Email_Sent_by = "Sent By:";
    /*****************************spanish phrase*********************************/
    public static String spanish_SavingCertificate = "Guardando el certificado";
    /**
     * Spanish phrase group. It is chosen whenever selected_language is anything other than exactly
     * "eng", so it also covers unknown or mistyped codes. The fields mostly follow the English
     * order, but the pairing is made only by the names used in setLanguage, not by position.
     */
    public static String spanish_PleaseWait ="Por favor espere...";
    public static String spanish_Failure="Fracaso";
    public static String spanish_InCompleteMessage = "Mensaje incompleto. Por favor, rellene el cuadro de mensaje.";
    public static String spanish_CertificateWasNotSaved = "El certificado no ha sido guardado";
    /**
     * "Alerta" is also stored in spanish_ContactAlert; the two stay separate fields, so changing
     * one leaves the other as it is.
     */
    public static String spanish_Warning = "Alerta";
    public static String spanish_ThisCertificateIsGoingToBeExpiredVerySoon = "¡Este certificado se expirara muy pronto!";
    public static String spanish_OK = "ok";
    public static String spanish_TakePhoto = "Tomar foto";
    public static String spanish_ChooseFromGallery = "Escoger de la galería";
    public static String spanish_Cancel = "Cancelar";
    public static String spanish_PleaseWriteTheDescriptionHere = "Por favor escriba la descripción aqui";
    public static String spanish_NewMessage = "Nuevo mensaje";
    public static String spanish_YouHaveANewMessagePleaseGoToOrganizerSectionToReview = "Usted tiene un mensaje nuevo, por favor de ir a la sección nueva para revisarlo";
    public static String spanish_News = "Noticias";
    public static String spanish_ThereIsANewItemPleaseGoToTheNewsSectionToReview = "Se ha creado un nuevo artículo. Por favor de ir a la nueva sección para revisarlo.";
    public static String spanish_AccessDenied = "¡Acceso denegado! Las credenciales pueden estar equivocados.";
    public static String spanish_ThisSectionIsONLYAvailableForOrganizers = "Esta sección solo está disponible para los Organizadores";
    public static String spanish_AreYouSureYouWantToLogOut = "¿Está usted seguro que quiere cerrar la sesión?";
    public static String spanish_LogOut = "Cerrar sesion";
    public static String spanish_RefreshingCertificates = "Actualizando certificado";
    public static String spanish_NoCertificate = "No hay certificado";
    public static String spanish_PleaseAddYourCertificateUsingButtonAbove = "Por favor de agregar su certificado usando + el botón de ariba";
    public static String spanish_DeletingCertificate = "Borrando el certificado";
    public static String spanish_Delete = "Borrar";
    public static String spanish_SearchingCertificates = "Buscando certificado";
    public static String spanish_GettingInformation = "Obteniendo información";
    public static String spanish_Question ="Pregunta";
    public static String spanish_HiIWouldLikeToShareTheFollowingFeedback = "Hola, quisiera compartir el siguiente comentario";
    public static String spanish_CouldNotSendEmail="El correo electrónico no se pudo mandar";
    public static String spanish_YourDeviceCouldNotSendEmail = "Su aparato no puedo mandar el correo electrónico. Por favor de revisar las configuración e intentar de nuevo";
    public static String spanish_DoYouWantToCall = "¿Quiere usted llamar?";
    public static String spanish_Call = "Llamar";
    public static String spanish_No = "No";
    public static String spanish_GettingEmploymentRecords = "Obteniendo los records del empleado";
    public static String spanish_UnavailableReSigning =  "No disponible volver a firmar";
    /**
     * Carries the same 10-to-16 day range as the English text in its own words; the range lives
     * only in these literals.
     */
    public static String spanish_ReSigningBookIsOnlyAvailableFromToEveryMonth = "El libro solo se puede volver a firma del 10 al 16 de cada mes";
    public static String spanish_PleaseRefreshYourRecords = "Por favor de actualizar sus registros";
    public static String spanish_BookReSigned =  "el libro fue vuelto a firmar";
    public static String spanish_NoRecords =  "No existen expedientes ";
    public static String spanish_ThereIsNoRecordToShow = "¡No demuestra ningún expediente!";
    public static String spanish_SignInConnectionFailed = "Registro/ conexión fracasada";
    public static String spanish_tryAgain= "¡Intentar de nuevo!";
    public static String spanish_SignUpFailed = "¡Registro ha fallado!";
    public static String spanish_PleaseEnterUsernameAndPassword = "Porfavor de volver a ingresar nombre de usuario y contraseña";
    public static String spanish_PasswordsDoesntMatch = "Las contraseñas no coinciden";
    public static String spanish_NumberIsNotValid = "¡El número no es válido!";
    public static String spanish_ThisLocalIsNotAvailable = "Este Local no está disponible";
    public static String spanish_Dear = "Estimado";
    /**
     * Carries its own leading comma and trailing space around the date slot, so whatever joins the
     * greeting, the name, this text and a date gets a different layout in each language.
     */
    public static String spanish_ItsTimeToPayYourDuesLastPaymentWasOn = ", llego el tiempo de pagar su cuota. Recibimos su último pago ";
    public static String spanish_YouMustChangeYourPassword = "¡Usted necesita cambiar su contraseña!";
    public static String spanish_EnterANewPassword = "Ingrese una nueva contraseña ";
    public static String spanish_Attention =  "Atención";
    public static String spanish_PleaseGoToThePersonalInformationPageToVerify = "Por favor de ir a la página de información personal y verificar que su información este correcta";
    public static String spanish_YouhaveToChangeYourPassword= "¡Ha cambiado su contraseña!";
    public static String spanish_OldPassword  = "Contraseña vieja";
    public static String spanish_NewPassword  = "Contraseña nueva";
    public static String spanish_ChangePassword = "Cambie la contraseña ";
    public static String spanish_IBEWReSign =  "IBEW fue vuelto a firmar";
    public static String spanish_YouCanReSignFromTo = "Usted puede volver a firmar del 10 al 16";
    public static String spanish_YouCanChangeYourPassword = "¡Usted puede cambiar la contraseña!";
    public static String spanish_IncompleteInformation = "Información incompleta ";
    public static String spanish_PleaseCompleteTheRequiredFieldsWhichAreMarkedByAsterisk = "Por favor de completar la información requerida que está marcada con asteriscos ";
    public static String spanish_PleaseCompleteTheRequiredFieldWhichIsMarkedByAsterisk = "Por favor de completar la información requerida que está marcada con asteriscos";
    public static String spanish_UpdatingInformation ="Actualizando la información…";
    public static String spanish_UpdateSuccessful = "Actualización completada ";
    public static String spanish_UpdateWasSuccessfullyApplied = "Actualización completada";
    public static String spanish_UpdateFailed = "La actualización fracaso";
    public static String spanish_UpdateWasUnsuccessfulPleaseCheckAllDataAndTryLater = "La actualización fracaso, por favor de revisar toda la data e intentar después";
    public static String spanish_SearchingNews = "Buscando noticias…";
    public static String spanish_RetrievingPayments = "Obteniendo pagos";
    public static String spanish_UnionDues = "Cuota Sindical";
    public static String spanish_WorkingAssessments = "Cuota de trabajo";
    public static String spanish_InitiationFee = "Cuota inicial ";
    public static String spanish_DifferenceInFee = "Diferencia entre cuotas";
    public static String spanish_PleaseSelectThePaymentPeriod = "Por favor seleccione el tiempo de pago ";
    public static String spanish_FirstClickThePaymentDetails = "Primero oprima el botón Detallo de Pago y revise su(s) pago(s) antes de hacer una transacción de pago";
    public static String spanish_RetrievingInformation = "Obteniendo información";
    public static String spanish_PayFor = "Pagar por";
    public static String spanish_Months = "meses";
    public static String spanish_ThereIsAProblemWithYourRecordsPleaseCallYourLocal = "Hay un problema con su record, por favor de hablar a su Local";
    public static String spanish_LateFee = "Recargo";
    public static String spanish_ReinstatementFee = "Cuota de readmisión ";
    public static String spanish_Total = "Total";
    public static String spanish_InvalidOption = "Opción invalida";
    public static String spanish_PleaseChooseTheValidOption = "Por favor de escoger una opción valida";
    public static String spanish_TransactionResult = "Resultado de la transacción";
    /**
     * Ends with a space, like its English twin, so an address can be appended directly.
     */
    public static String spanish_TheTransactionIsSuccessfulTheReceiptWillBeSentTo = "Su transacción fue procesada, el recibo será enviado a ";
    public static String spanish_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile = "Su recibo de cuotas oficiales será enviado a su dirección que está en su expediente.";
    /**
     * Repeats spanish_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile after its own
     * lead sentence, and like the English twin it is a copy, not a composition.
     */
    public static String spanish_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt = "Su transacción fue procesada, la próxima vez puede obtener su recibo por su correo electrónico. Su recibo de cuotas oficiales será enviado a su dirección que está en su expediente. ";
    public static String spanish_TheTransactionIsNotSuccessfulPleaseTryAgain = "¡La transacción no fue procesada, por favor intente de nuevo!";
    public static String spanish_Processing ="Procesando";
    public static String spanish_SeeYourProfile = "Ver su perfil";
    public static String spanish_PleaseCompleteAllFieldsProperlyCardHolderName = "Por favor de llenar todas las casillas apropiadamente (Nombre del usuario)";
    public static String spanish_PleaseCompleteAllFieldsProperlyExpirationDate = "Por favor de llenar todas las casillas apropiadamente (Fecha de vencimiento)";
    /**
     * Explains the card's security code in words in parentheses, where the English twin names the
     * abbreviation.
     */
    public static String spanish_PleaseCompleteAllFieldsProperlyCvdNumber = "Por favor de llenar todas las casillas apropiadamente (Tres dígitos por detrás de la tarjeta)";
    public static String spanish_PleaseCompleteAllFieldsProperlyCreditCardNumber = "Por favor de llenar todas las casillas apropiadamente (Número de tarjeta de crédito)";
    public static String spanish_RememberCardInformation = "Guardar información de tarjeta de crédito";
    public static String spanish_RememberMe = "Guardar mi información";
    public static String spanish_SearchingEvents = "Buscando eventos….";
    public static String spanish_CancelRegistration = "Cancelar la registración ";
    public static String spanish_NoRegistrationIsNeededForThisEvent = "No se requiere registración para este evento";
    public static String spanish_UpdateWasUnsuccessful = "La actualización no fue completada ";
    public static String spanish_Register = "Registrar ";
    public static String spanish_UpdatingRegistrations = "Actualizando la registración";
    public static String spanish_SearchingRegistrations =  "Buscando registración";
    public static String spanish_NoDescription = "¡No existe descripcion!";
    public static String spanish_ClassFull = "Clase llena";
    public static String spanish_SearchingMessages = "Buscando mensajes";
    /**
     * Spanish classification names; they pair with the English block through the names used in
     * setLanguage.
     */
    public static String spanish_AtomicResearchService = "Servicio de Investigación Atómica";
    public static String spanish_AlarmAndSignal = "Alarma y señal";
    public static String spanish_BridgeOperators = "Operadores de puentes";
    public static String spanish_Communications = "Comunicaciones";
    public static String spanish_CableTelevision = "Cable para televisión";
    public static String spanish_Cranemen = "El hombre de la grúa";
    public static String spanish_CableSplicers = "Empalmador de cable";
    public static String spanish_ElectricalEquipmentService = "Servicio de equipo eléctrico";
    public static String spanish_ElectricalInspection = "Inspección eléctrica";
    public static String spanish_ElectricalManufacturing = "Manufactura eléctrica";
    public static String spanish_ElectricSigns = "Señales eléctricas";
    public static String spanish_ElectronicTechnicians = "Técnico electrónico";
    public static String spanish_FixtureManufacturing = "Fabricación de accesorio";
    public static String spanish_Government = "Gobierno";
    public static String spanish_Inside = "Adentro";
    public static String spanish_InstrumentTechnicians = "Instrumento técnico";
    public static String spanish_LineClearanceTreeTrimming =  "Podador de árboles para limpieza";
    public static String spanish_LightningProtectionTechnicians = "Técnicos de protección contra rayos";
    public static String spanish_Marine = "Marina";
    public static String spanish_MaintenanceandOperation = "Mantenimiento y operación";
    public static String spanish_ManufacturingOfficeWorkers = "Empleados de oficina de fabricación";
    public static String spanish_MotionPictureStudios = "Estudios de cine";
    public static String spanish_Maintenance = "Mantenimiento";
    public static String spanish_NuclearServiceTechnician = "Técnico de mantenimiento nuclear";
    public static String spanish_Outside = "Afuera";
    public static String spanish_Powerhouse = "Central eléctrica ";
    public static String spanish_ProfessionalEngineersandTechnicians = "Ingenieros y técnicos profesionales";
    public static String spanish_ProfessionalTechnicalandClerical = "Técnicos profesionales y empleado de oficina";
    public static String spanish_Railroad = "Vías de ferrocarril";
    public static String spanish_RadioTelevisionBroadcasting = "La Radiodifusión de televisión de radio";
    public static String spanish_RadioTelevisionManufacturing = "Fabricación de radio y televisión";
    public static String spanish_RadioTelevisionService = "Servicio de televisión radio";
    public static String spanish_Shopmen = "Tendero";
    public static String spanish_SignErectors = "Firmar erectores";
    public static String spanish_ServiceOperation = "Operación de servicio";
    public static String spanish_SoundandPublicAddress = "Dirección de sonido y publica";
    public static String spanish_SoundTechnicians = "Técnico de sonido";
    public static String spanish_Telephone = "Teléfono";
    public static String spanish_TransportationManufacturing = "Fabricación de transporte";
    public static String spanish_Utility = "Utilidad";
    public static String spanish_UtilityOfficeWorkers = "Empleado de oficina utilidad";
    public static String spanish_WarehouseandSupply = "Almacén y suministro";
    public static String spanish_ClassificationNotApplicable = "Clasificación no es aplicable";
    public static String spanish_Error = "Error";
    /**
     * Escaped quotes around the app name, as in the English twin.
     */
    public static String spanish_YouMustAllowLocalHUBToAccessYourLocationWhileYouUseTheApp = "Usted debe autorizar que \"Local HUB\" tenga acceso a su ubicación mientras usted usa la aplicación.";
    public static String spanish_Thanks = "Gracias";
    public static String spanish_MessageHasBeenSent = "Su mensaje ha sido enviado";
    public static String spanish_RetrievingLinks = "Obteniendo vinculo";
    public static String spanish_Certificates = "Certificados";
    public static String spanish_PleaseRenewYourCertificates = "por favor de renovar su certificado";
    /**
     * The "30" here is text only and has no link to any number used to decide expiry.
     */
    public static String spanish_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate = "expirara dentro de 30 dias. Por favor de ir a la sección de certificados para actualizar";
    public static String spanish_IBEWLocal = "IBEW Local";
    public static String spanish_Authenticate = "Autenticar";
    public static String spanish_IBEWcardNumber = ",Número de tarjeta";
    public static String spanish_password = "Contraseña";
    public static String spanish_verifying = "Verificando ";
    public static String spanish_Menu = "menú";
    public static String spanish_UsefulLinks = "Vínculos utiles";
    public static String spanish_SendMessageToOrganizer = "Mandar mensaje al organizador";
    public static String spanish_ToProvideAdditionalMessagingToYourUnionLocal = "Para proveer mensajes adiciónales a su sindicato local";
    public static String spanish_Back = "Atrás";
    public static String spanish_SendToOrganizer = "Mandar al organizador";
    public static String spanish_TypeYourMessageDescriptionBelow = "Por favor de escribir su mensaje por debajo";
    public static String spanish_Message = "Mensaje";
    public static String spanish_ChooseCategory = "Escoger categoría";
    public static String spanish_LinkContent = "Contenido de vínculos ";
    public static String spanish_PesonalInformation = "Información personal";
    public static String spanish_AgreementAndBylaws = "Acuerdo y por Las Leyes";
    public static String spanish_Agreement = "Acuerdo";
    public static String spanish_Bylaws = "Por Las Leyes";
    public static String spanish_Organizers = "Organizadores";
    public static String spanish_SignatoryContractors = "Contratistas suscritos";
    public static String spanish_ReSignBook = "Volver a firmar el libro";
    public static String spanish_Dues = "Cuota de socio";
    public static String spanish_CoursesOffered = "Los cursos ofrecidos";
    public static String spanish_Contacts = "Contactos ";
    public static String spanish_Apply = "Aplicar";
    public static String spanish_Name = "Nombre";
    /**
     * Spanish form labels keep the trailing " *" of their English twins.
     */
    public static String spanish_FirstName = "Primer nombre *";
    public static String spanish_MiddleName = "Segundo nombre";
    public static String spanish_LastName = "Apellido *";
    public static String spanish_NameSuffix = "Sufijo de nombre";
    public static String spanish_AddressDetails = "Detalles de dirección ";
    public static String spanish_AddressLine1 = "Dirección 1 *";
    public static String spanish_AddressLine2 = "Dirección 2";
    public static String spanish_City = "Ciudad *";
    public static String spanish_State = "Estado *";
    public static String spanish_Zip = "Código postal *";
    public static String spanish_ContactDetails = "Detalles del contacto";
    /**
     * The ten-digit hint is repeated in the Spanish phone labels as text only.
     */
    public static String spanish_HomePhone = "Número de teléfono de casa (10 dígitos) *";
    public static String spanish_MobilePhone = "Numero de celular (10 dígitos) *";
    public static String spanish_EmailAddress = "Correo electrónico *";
    public static String spanish_AddMemberImage = "Agregar imagen del miembro ";
    public static String spanish_Low = "Bajo";
    public static String spanish_High = "Alto";
    public static String spanish_Pinned = "Clavado";
    public static String spanish_NewsContent = "Contenido de las noticias";
    public static String spanish_ReceivedMessages = "Mensaje revivido";
    public static String spanish_Processed = "Procesado";
    public static String spanish_Content = "Contenido";
    public static String spanish_CreatedBy = "Creado por";
    public static String spanish_DirectionTo = "Dirección para esta ubicación";
    public static String spanish_IsItProcessed = "¿está procesado?";
    public static String spanish_PaymentThroughDate = "El pago es válido hasta ";
    public static String spanish_NoDate = "Sin fecha ";
    public static String spanish_PaymentDetails = "Detalles de pago";
    public static String spanish_MakeApayment = "Hacer un pago ";
    public static String spanish_Submit =  "Enviar";
    public static String spanish_CancelPayment =  "Cancelar pago";
    public static String spanish_CreditCardNumber =  "Número de tarjeta de crédito ";
    public static String spanish_EXPDate = "Fecha de vencimiento ";
    public static String spanish_SecurityCodeCVD = "Código de seguridad";
    public static String spanish_CardHolderName = "Nombre de usuario ";
    public static String spanish_AsAppearsOnCard = "Como aparece en la tarjeta";
    public static String spanish_RememberCardInfo = "Guardar información de tarjeta";
    public static String spanish_PaymentPeriod = "Periodo de pago";
    public static String spanish_Courses = "Cursos";
    public static String spanish_StartTime = "Hora de comienzo";
    public static String spanish_AllEvents = "Todas";
    public static String spanish_RegisteredEvents = "Registrado";
    public static String spanish_CourseDetail = "Detalles del curso ";
    public static String spanish_OtherInformation = "Otra información ";
    public static String spanish_Start = "Comienzo";
    public static String spanish_End = "Final";
    public static String spanish_Description = "Descripción ";
    public static String spanish_TimeZone = "Zona horaria";
    public static String spanish_From = "De";
    public static String spanish_To = "a";
    public static String spanish_AddCertificate = "Agregar certificado ";
    public static String spanish_Save = "Guarda";
    public static String spanish_TitleAndDescription = "Título y descripción ";
    public static String spanish_EnterDescriptionHere = "Ingresar descripción aquí ";
    public static String spanish_DateAndTime = "Fecha y hora ";
    public static String spanish_CertifiedDate= "Fecha del certificado";
    public static String spanish_ExpDate= "Fecha de vencimiento";
    public static String spanish_RenewalDate = "Fecha de renovación ";
    public static String spanish_AddCertificateImage= "Agregar imagen de certificado";
    public static String spanish_IBEWLocalUnion = "IBEW Local Union";
    public static String spanish_OfficeLocation = "Dirección de oficina ";
    public static String spanish_Phone = "Teléfono ";
    public static String spanish_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow = "Para obtener mas información sobre nuestro Local solo haga oprima aquí y nuestro asistente administrativo mandara su pregunta al departamento apropiado ";
    public static String spanish_IfYouWouldLikeToSendYourFeedbackAboutThisApplication = "Si gusta mandar sus comentarios sobre esta application, lo puede hacer usando el correo electrónico proveído aqui";
    public static String spanish_PleaseTryLater = "Por favor intente de nuevo!";
    public static String spanish_EmployerCode = "Código del empleador";
    public static String spanish_Type = "Tipo";
    public static String spanish_UnknownEmployer = "Desconocido empleador";
    public static String spanish_NoPaymentDate = "Fecha de pago no está disponible";
    /**
     * Ends at "a" with no trailing space, like the English twin it pairs with.
     */
    public static String spanish_TheTransactionIsSuccessful = "La transacción se realiza correctamente, el recibo será enviado a";
    public static String spanish_Expired = "Muerto";
    public static String spanish_Title = "Título";

    public static String spanish_PleasechooseAPhotoFromGalleryOrtakeAPhoto = "Por favor, tome una foto o elegir de la galería.";
    /**
     * Starts with a space so it can be appended after another sentence.
     */
    public static String spanish_AlsoYouHaveToWriteAMessageToOrganizer =" También hay que escribir un mensaje al organizador.";

    public static String spanish_frontSide = "Lado delantero";
    public static String spanish_backSide = "Trasero";
    public static String spanish_Reminder = "Recordatorio";
    public static String spanish_TheCredentialsWillBeSavedOnlyInYourDevice = "Las credenciales se guardarán sólo en su dispositivo!";
    public static String spanish_noInternetAccess= "Sin acceso a Internet";
    public static String spanish_PleaseGotoDuesSectionToPay = "Por favor, vaya a la sección de cuotas a pagar.";
    /**
     * The Spanish home label that pairs with english_MyIBEW.
     */
    public static String spanish_MyIBEW = "Página principal";
    public static String spanish_PleaseCompleteTheRequiredFields = "Por favor completar los campos requeridos ";
    public static String spanish_PleaseChooseAnotheroption = "Por favor, seleccione otra opción";
    public static String spanish_ThenClickThePaymentDetails = "A continuación, haga clic en el botón Detalles de pago para revisar sus pagos antes de realizar una operación de pago.";
    public static String spanish_PleaseClickTheMakeThePaymentButton= "Por favor, haga clic en el botón \"Hacer un pago\" para realizar una operación de pago.";
    public static String spanish_SomethingUnexpectedHapped = "Sucedió algo inesperado! Asegúrese de que sus entradas son correctas.";
    public static String spanish_UntitledCertificate = "Certificado sin título";
    public static String spanish_PleaseWritetheTitleHere = "Haga clic aquí para elegir el título de los presets";
    public static String spanish_TouchHereToSelectADate = "Toque aquí para seleccionar una fecha";
    public static String spanish_WorkingHours = "Horas Laborales";
    public static String spanish_ChooseAnEmailClient= "Elegir un cliente de correo electrónico";
    public static String spanish_uploadFrontSideImage= "Sube la imagen del lado frontal";
    public static String spanish_uploadBackSideImage= "Sube la imagen del reverso";
    public static String spanish_ItsTimeToPayYourDues= "Es el momento de pagar sus cuotas.";
    public static String spanish_GoToCertificatesPortionToRenew= "Ir a la porción de certificados para renovar.";
    public static String spanish_invalidVredentials = "¡Credenciales no válidas! Por favor, vuelva a iniciar sesión.";
    public static String spanish_addLocation="Agregar Direccion";
    /**
     * The Spanish home-number message also ends with "#".
     */
    public static String spanish_NoInformationHome= "No hay información en el perfil de la casa #";
    public static String spanish_NoInformationMobile= "No hay información de perfil para mobile #";
    public static String spanish_NoInformationMessage= "No hay información de perfil para mensajes de texto";
    public static String spanish_NoInformationEmail= "No hay información de perfil para el correo electrónico";
    public static String spanish_CallHome= "Llama a casa";
    public static String spanish_CallMobile= "Llamar al móvil";
    public static String spanish_TextMessage= "Mensaje de texto";
    /**
     * Same word as the English twin; only the referral switch picks between them.
     */
    public static String spanish_SendEmail= "Email";
    public static String spanish_ContactAlert= "Alerta";
    public static String spanish_ContactAlertMessage= "Dependiendo de su proveedor, puede haber cargos por llamar o enviar mensajes de texto.";
    public static String spanish_ContactContinue= "Continuar";
    /**
     * Spanish reply labels; the last three end with a colon, as in English.
     */
    public static String spanish_Email_Reply = "Respuesta";
    public static String spanish_Email_Hi = "Hola";
    public static String spanish_Email_Regarding_to_your_message = "Respecto a su mensaje:";
    public static String spanish_Email_RESPONSE = "RESPUESTA:";
    public static String spanish_Email_Sent_by = "Enviado por:";

       /**
        * Referral group: the fields the rest of the program can read for the current language.
        * Until setLanguage runs they hold the literals written here rather than either language's
        * text, so text read before the first call does not come from either group. Each call
        * overwrites the fields it names with a reference to an english_ or spanish_ String.
        */
       public static String referral_SavingCertificate = "";
        public static String referral_PleaseWait = "";
        public static String referral_Failure = "";
        public static String referral_InCompleteMessage = "";
        public static String referral_CertificateWasNotSaved = "";
        public static String referral_Warning = "";
        public static String referral_ThisCertificateIsGoingToBeExpiredVerySoon = "";
        public static String referral_OK = "";
        public static String referral_TakePhoto = "";
        public static String referral_ChooseFromGallery = "";
        public static String referral_Cancel = "";
        public static String referral_PleaseWriteTheDescriptionHere = "";
        public static String referral_NewMessage = "";
        public static String referral_YouHaveANewMessagePleaseGoToOrganizerSectionToReview = "";
        public static String referral_News = "";
        public static String referral_ThereIsANewItemPleaseGoToTheNewsSectionToReview = "";
        public static String referral_AccessDenied = "";
        public static String referral_ThisSectionIsONLYAvailableForOrganizers = "";
        public static String referral_AreYouSureYouWantToLogOut = "";
        public static String referral_LogOut = "";
        public static String referral_RefreshingCertificates = "";
        public static String referral_NoCertificate = "";
        public static String referral_PleaseAddYourCertificateUsingButtonAbove = "";
        public static String referral_DeletingCertificate = "";
        public static String referral_Delete = "";
        public static String referral_SearchingCertificates = "";
        public static String referral_GettingInformation = "";
        public static String referral_Question = "";
        public static String referral_HiIWouldLikeToShareTheFollowingFeedback = "";
        public static String referral_CouldNotSendEmail = "";
        public static String referral_YourDeviceCouldNotSendEmail = "";
        public static String referral_DoYouWantToCall = "";
        public static String referral_Call = "";
        public static String referral_No = "";
        public static String referral_GettingEmploymentRecords = "";
        public static String referral_UnavailableReSigning = "";
        public static String referral_ReSigningBookIsOnlyAvailableFromToEveryMonth = "";
        public static String referral_PleaseRefreshYourRecords = "";
        public static String referral_BookReSigned = "";
        public static String referral_NoRecords = "";
        public static String referral_ThereIsNoRecordToShow = "";
        public static String referral_SignInConnectionFailed = "";
        public static String referral_tryAgain = "";
        public static String referral_SignUpFailed = "";
        public static String referral_PleaseEnterUsernameAndPassword = "";
        public static String referral_PasswordsDoesntMatch = "";
        public static String referral_NumberIsNotValid = "";
        public static String referral_ThisLocalIsNotAvailable = "";
        /**
         * Unlike most fields in this block it starts with a non-blank literal; setLanguage
         * overwrites it like the rest, so the value shown after the first call comes only from
         * english_Dear or spanish_Dear.
         */
        public static String referral_Dear = "Estimado";
        public static String referral_ItsTimeToPayYourDuesLastPaymentWasOn = "";
        public static String referral_YouMustChangeYourPassword = "";
        public static String referral_EnterANewPassword = "";
        public static String referral_Attention = "";
        public static String referral_PleaseGoToThePersonalInformationPageToVerify = "";
        public static String referral_YouhaveToChangeYourPassword = "";
        public static String referral_OldPassword = "";
        public static String referral_NewPassword = "";
        public static String referral_ChangePassword = "";
        public static String referral_IBEWReSign = "";
        public static String referral_YouCanReSignFromTo = "";
        public static String referral_YouCanChangeYourPassword = "";
        public static String referral_IncompleteInformation = "";
        public static String referral_PleaseCompleteTheRequiredFieldsWhichAreMarkedByAsterisk = "";
        public static String referral_PleaseCompleteTheRequiredFieldWhichIsMarkedByAsterisk = "";
        public static String referral_UpdatingInformation = "";
        public static String referral_UpdateSuccessful = "";
        public static String referral_UpdateWasSuccessfullyApplied = "";
        public static String referral_UpdateFailed = "";
        public static String referral_UpdateWasUnsuccessfulPleaseCheckAllDataAndTryLater = "";
        public static String referral_SearchingNews = "";
        public static String referral_RetrievingPayments = "";
        public static String referral_UnionDues = "";
        public static String referral_WorkingAssessments = "";
        public static String referral_InitiationFee = "";
        public static String referral_DifferenceInFee = "";
        public static String referral_PleaseSelectThePaymentPeriod = "";
        public static String referral_FirstClickThePaymentDetails = "";
        public static String referral_RetrievingInformation = "";
        public static String referral_PayFor = "";
        public static String referral_Months = "";
        public static String referral_ThereIsAProblemWithYourRecordsPleaseCallYourLocal = "";
        public static String referral_LateFee = "";
        public static String referral_ReinstatementFee = "";
        public static String referral_Total = "";
        public static String referral_InvalidOption = "";
        public static String referral_PleaseChooseTheValidOption = "";
        public static String referral_TransactionResult = "";
        public static String referral_TheTransactionIsSuccessfulTheReceiptWillBeSentTo = "";
        public static String referral_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile = "";
        public static String referral_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt = "";
        public static String referral_TheTransactionIsNotSuccessfulPleaseTryAgain = "";
        public static String referral_Processing = "";
        public static String referral_SeeYourProfile = "";
        public static String referral_PleaseCompleteAllFieldsProperlyCardHolderName = "";
        public static String referral_PleaseCompleteAllFieldsProperlyExpirationDate = "";
        public static String referral_PleaseCompleteAllFieldsProperlyCvdNumber = "";
        public static String referral_PleaseCompleteAllFieldsProperlyCreditCardNumber = "";
        public static String referral_RememberCardInformation = "";
        public static String referral_RememberMe = "";
        public static String referral_SearchingEvents = "";
        public static String referral_CancelRegistration = "";
        public static String referral_NoRegistrationIsNeededForThisEvent = "";
        public static String referral_UpdateWasUnsuccessful = "";
        public static String referral_Register = "";
        public static String referral_UpdatingRegistrations = "";
        public static String referral_SearchingRegistrations = "";
        public static String referral_NoDescription = "";
        public static String referral_ClassFull = "";
        public static String referral_SearchingMessages = "";
        public static String referral_AtomicResearchService = "";
        public static String referral_AlarmAndSignal = "";
        public static String referral_BridgeOperators = "";
        public static String referral_Communications = "";
        public static String referral_CableTelevision = "";
        public static String referral_Cranemen = "";
        public static String referral_CableSplicers = "";
        public static String referral_ElectricalEquipmentService = "";
        public static String referral_ElectricalInspection = "";
        public static String referral_ElectricalManufacturing = "";
        public static String referral_ElectricSigns = "";
        public static String referral_ElectronicTechnicians = "";
        public static String referral_FixtureManufacturing = "";
        public static String referral_Government = "";
        public static String referral_Inside = "";
        public static String referral_InstrumentTechnicians = "";
        public static String referral_LineClearanceTreeTrimming = "";
        public static String referral_LightningProtectionTechnicians = "";
        public static String referral_Marine = "";
        public static String referral_MaintenanceandOperation = "";
        public static String referral_ManufacturingOfficeWorkers = "";
        public static String referral_MotionPictureStudios = "";
        public static String referral_Maintenance = "";
        public static String referral_NuclearServiceTechnician = "";
        public static String referral_Outside = "";
        public static String referral_Powerhouse = "";
        public static String referral_ProfessionalEngineersandTechnicians = "";
        public static String referral_ProfessionalTechnicalandClerical = "";
        public static String referral_Railroad = "";
        public static String referral_RadioTelevisionBroadcasting = "";
        public static String referral_RadioTelevisionManufacturing = "";
        public static String referral_RadioTelevisionService = "";
        public static String referral_Shopmen = "";
        public static String referral_SignErectors = "";
        public static String referral_ServiceOperation = "";
        public static String referral_SoundandPublicAddress = "";
        public static String referral_SoundTechnicians = "";
        public static String referral_Telephone = "";
        public static String referral_TransportationManufacturing = "";
        public static String referral_Utility = "";
        public static String referral_UtilityOfficeWorkers = "";
        public static String referral_WarehouseandSupply = "";
        public static String referral_ClassificationNotApplicable = "";
        public static String referral_Error = "";
        public static String referral_YouMustAllowLocalHUBToAccessYourLocationWhileYouUseTheApp = "";
        public static String referral_Thanks = "";
        public static String referral_MessageHasBeenSent = "";
        public static String referral_RetrievingLinks = "";
        public static String referral_Certificates = "";
        public static String referral_PleaseRenewYourCertificates = "";
        public static String referral_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate = "";
        public static String referral_IBEWLocal = "";
        public static String referral_Authenticate = "";
        public static String referral_IBEWcardNumber = "";
        public static String referral_password = "";
        /**
         * Starts as a single space; setLanguage replaces it with english_verifying or
         * spanish_verifying on the first call.
         */
        public static String referral_verifying = " ";
        public static String referral_Menu = "";
        public static String referral_UsefulLinks = "";
        public static String referral_SendMessageToOrganizer = "";
        public static String referral_ToProvideAdditionalMessagingToYourUnionLocal = "";
        public static String referral_Back = "";
        public static String referral_SendToOrganizer = "";
        public static String referral_TypeYourMessageDescriptionBelow = "";
        public static String referral_Message = "";
        public static String referral_ChooseCategory = "";
        public static String referral_LinkContent = "";
        public static String referral_PesonalInformation = "";
        public static String referral_AgreementAndBylaws = "";
        public static String referral_Agreement = "";
        public static String referral_Bylaws = "";
        public static String referral_Organizers = "";
        public static String referral_SignatoryContractors = "";
        public static String referral_ReSignBook = "";
        public static String referral_Dues = "";
        public static String referral_CoursesOffered = "";
        public static String referral_Contacts = "";
        public static String referral_Apply = "";
        public static String referral_Name = "";
        public static String referral_FirstName = "";
        public static String referral_MiddleName = "";
        public static String referral_LastName = "";
        public static String referral_NameSuffix = "";
        public static String referral_AddressDetails = "";
        public static String referral_AddressLine1 = "";
        public static String referral_AddressLine2 = "";
        public static String referral_City = "";
        public static String referral_State = "";
        public static String referral_Zip = "";
        public static String referral_ContactDetails = "";
        public static String referral_HomePhone = "";
        public static String referral_MobilePhone = "";
        public static String referral_EmailAddress = "";
        public static String referral_AddMemberImage = "";
        public static String referral_Low = "";
        public static String referral_High = "";
        public static String referral_Pinned = "";
        public static String referral_NewsContent = "";
        public static String referral_ReceivedMessages = "";
        public static String referral_Processed = "";
        public static String referral_Content = "";
        public static String referral_CreatedBy = "";
        public static String referral_DirectionTo = "";
        public static String referral_IsItProcessed = "";
        public static String referral_PaymentThroughDate = "";
        public static String referral_NoDate = "";
        public static String referral_PaymentDetails = "";
        public static String referral_MakeApayment = "";
        public static String referral_Submit = "";
        public static String referral_CancelPayment = "";
        public static String referral_CreditCardNumber = "";
        public static String referral_EXPDate = "";
        public static String referral_SecurityCodeCVD = "";
        public static String referral_CardHolderName = "";
        public static String referral_AsAppearsOnCard = "";
        public static String referral_RememberCardInfo = "";
        public static String referral_PaymentPeriod = "";
        public static String referral_Courses = "";
        public static String referral_StartTime = "";
        public static String referral_AllEvents = "";
        public static String referral_RegisteredEvents = "";
        public static String referral_CourseDetail = "";
        public static String referral_OtherInformation = "";
        public static String referral_Start = "";
        public static String referral_End = "";
        public static String referral_Description = "";
        public static String referral_TimeZone = "";
        public static String referral_From = "";
        public static String referral_To = "";
        public static String referral_AddCertificate = "";
        public static String referral_Save = "";
        public static String referral_TitleAndDescription = "";
        public static String referral_EnterDescriptionHere = "";
        public static String referral_DateAndTime = "";
        public static String referral_CertifiedDate = "";
        public static String referral_ExpDate = "";
        public static String referral_RenewalDate = "";
        public static String referral_AddCertificateImage = "";
        public static String referral_IBEWLocalUnion = "";
        public static String referral_OfficeLocation = "";
        public static String referral_Phone = "";
        public static String referral_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow = "";
        public static String referral_IfYouWouldLikeToSendYourFeedbackAboutThisApplication = "";
        public static String referral_PleaseTryLater = "";
        public static String referral_EmployerCode = "";
        public static String referral_Type = "";
        public static String referral_UnknownEmployer = "";
        public static String referral_NoPaymentDate = "";
        public static String referral_TheTransactionIsSuccessful = "";
        public static String referral_Expired = "";
        public static String referral_Title = "";

    /**
     * Later entries of the referral group follow the same rule: each gets its value only from an
     * assignment line in setLanguage.
     */
    public static String referral_PleasechooseAPhotoFromGalleryOrtakeAPhoto = "";
    public static String referral_AlsoYouHaveToWriteAMessageToOrganizer = "";

    public static String referral_frontSide= "";
    public static String referral_backSide = "";
    public static String referral_Reminder = "";
    public static String referral_TheCredentialsWillBeSavedOnlyInYourDevice= "";
    public static String referral_noInternetAccess= "";
    public static String referral_PleaseGotoDuesSectionToPay="";
    public static String referral_MyIBEW = "";
    public static String referral_PleaseCompleteTheRequiredFields ="";
    public static String referral_PleaseChooseAnotheroption ="";
    public static String referral_ThenClickThePaymentDetails ="";
    public static String referral_PleaseClickTheMakeThePaymentButton= "";
    public static String referral_SomethingUnexpectedHapped = "";

    /**
     * Referral fields for certificate titles, dates, email client, upload prompts and credentials.
     * They are assigned in the block of setLanguage that begins with referral_UntitledCertificate.
     */
    public static String referral_UntitledCertificate="";
    public static String referral_PleaseWritetheTitleHere="";
    public static String referral_TouchHereToSelectADate= "";
    public static String referral_WorkingHours="";
    public static String referral_ChooseAnEmailClient= "";
    public static String referral_uploadFrontSideImage= "";
    public static String referral_uploadBackSideImage= "";
    public static String referral_ItsTimeToPayYourDues= "";
    public static String referral_GoToCertificatesPortionToRenew="";
    public static String referral_invalidVredentials = "";
    /**
     * Referral fields for the contact options and reply labels; setLanguage switches them in its
     * final block.
     */
    public static String referral_addLocation="";
    public static String referral_NoInformationHome= "";
    public static String referral_NoInformationMobile= "";
    public static String referral_NoInformationMessage= "";
    public static String referral_NoInformationEmail= "";
    public static String referral_CallHome= "";
    public static String referral_CallMobile= "";
    public static String referral_TextMessage= "";
    public static String referral_SendEmail= "";
    public static String referral_ContactAlert= "";
    public static String referral_ContactAlertMessage= "";
    public static String referral_ContactContinue= "";
    public static String referral_Email_Reply = "";
    public static String referral_Email_Hi = "";
    public static String referral_Email_Regarding_to_your_message = "";
    public static String referral_Email_RESPONSE = "";
    /**
     * Last referral field declared; its assignment is also the last statement of setLanguage.
     */
    public static String referral_Email_Sent_by = "";


    /**
     * Stores the requested code, applies the localNumber override, then reassigns referral fields
     * one at a time with a ternary on selected_language. The assignments run one after another
     * with no locking, so code reading referral fields while the call is still running can see
     * some phrases in the old language and some in the new one; callers should let it return
     * before reading. It notifies nobody, so text already copied out of a referral field keeps its
     * old language.
     */
    static public void setLanguage(String lan){
        // Stored before the override so the override can replace it. If lan is null and
        // localNumber is not "1260", the first equals call below throws a NullPointerException: no
        // referral field changes and selected_language stays null until a later call with a real
        // code. If localNumber is "1260", the null is replaced by "eng" and the call completes.
        selected_language=lan;
        // Local 1260 always uses English
        if(localNumber.equals("1260")){
            // The match is an exact string compare, so values such as "01260" or "1260 " do not
            // trigger it. The check runs on every call, so the override holds only while
            // localNumber keeps that value.
            selected_language = "eng";
        }
        // Trace: with localNumber "" and lan "spa", selected_language is "spa" and
        // "spa".equals("eng") is false, so this field gets spanish_SavingCertificate. With lan
        // "eng" it gets english_SavingCertificate. With lan "spa" but localNumber "1260", the code
        // was forced to "eng", so English wins. The compare is case-sensitive, so "ENG" also gives
        // Spanish.
        referral_SavingCertificate =     selected_language.equals("eng")?english_SavingCertificate:spanish_SavingCertificate ;
        referral_PleaseWait =            selected_language.equals("eng")?english_PleaseWait: spanish_PleaseWait ;
        referral_Failure =               selected_language.equals("eng")?english_Failure:spanish_Failure;
        referral_InCompleteMessage =     selected_language.equals("eng")?english_InCompleteMessage:spanish_InCompleteMessage ;
        referral_CertificateWasNotSaved =selected_language.equals("eng")?english_CertificateWasNotSaved:spanish_CertificateWasNotSaved ;
        referral_Warning =               selected_language.equals("eng")? english_Warning:spanish_Warning;
        referral_ThisCertificateIsGoingToBeExpiredVerySoon = selected_language.equals("eng")?english_ThisCertificateIsGoingToBeExpiredVerySoon:spanish_ThisCertificateIsGoingToBeExpiredVerySoon ;
        // The equals test repeats on each line but always gives the same answer within one call,
        // because selected_language is not changed after the override; a partly switched state
        // comes only from readers running at the same time as this call.
        referral_OK=                     selected_language.equals("eng")?english_OK:spanish_OK ;
        referral_TakePhoto=              selected_language.equals("eng")?english_TakePhoto:spanish_TakePhoto ;
        referral_ChooseFromGallery=      selected_language.equals("eng")?english_ChooseFromGallery:spanish_ChooseFromGallery ;
        referral_Cancel=                 selected_language.equals("eng")?english_Cancel:spanish_Cancel ;
        referral_PleaseWriteTheDescriptionHere= selected_language.equals("eng")?english_PleaseWriteTheDescriptionHere:spanish_PleaseWriteTheDescriptionHere ;
        referral_NewMessage =            selected_language.equals("eng")?english_NewMessage:spanish_NewMessage ;
        // Copies the reference, not the text, so if english_ or spanish_ fields are reassigned
        // later, this field keeps pointing at the old String until setLanguage runs again.
        referral_YouHaveANewMessagePleaseGoToOrganizerSectionToReview = selected_language.equals("eng")?english_YouHaveANewMessagePleaseGoToOrganizerSectionToReview:spanish_YouHaveANewMessagePleaseGoToOrganizerSectionToReview ;
        referral_News =                  selected_language.equals("eng")?english_News:spanish_News ;
        referral_ThereIsANewItemPleaseGoToTheNewsSectionToReview = selected_language.equals("eng")?english_ThereIsANewItemPleaseGoToTheNewsSectionToReview:spanish_ThereIsANewItemPleaseGoToTheNewsSectionToReview ;
        referral_AccessDenied =          selected_language.equals("eng")?english_AccessDenied:spanish_AccessDenied ;
        referral_ThisSectionIsONLYAvailableForOrganizers = selected_language.equals("eng")?english_ThisSectionIsONLYAvailableForOrganizers:spanish_ThisSectionIsONLYAvailableForOrganizers ;
        referral_AreYouSureYouWantToLogOut =selected_language.equals("eng")?english_AreYouSureYouWantToLogOut:spanish_AreYouSureYouWantToLogOut ;
        referral_LogOut =                selected_language.equals("eng")?english_LogOut:spanish_LogOut ;
        referral_RefreshingCertificates =selected_language.equals("eng")?english_RefreshingCertificates:spanish_RefreshingCertificates ;
        referral_NoCertificate =         selected_language.equals("eng")?english_NoCertificate:spanish_NoCertificate ;
        referral_PleaseAddYourCertificateUsingButtonAbove = selected_language.equals("eng")?english_PleaseAddYourCertificateUsingButtonAbove:spanish_PleaseAddYourCertificateUsingButtonAbove ;
        referral_DeletingCertificate=    selected_language.equals("eng")?english_DeletingCertificate:spanish_DeletingCertificate ;
        referral_Delete =                selected_language.equals("eng")?english_Delete:spanish_Delete ;
        referral_SearchingCertificates = selected_language.equals("eng")?english_SearchingCertificates:spanish_SearchingCertificates ;
        referral_GettingInformation =    selected_language.equals("eng")?english_GettingInformation:spanish_GettingInformation ;
        referral_Question =              selected_language.equals("eng")?english_Question:spanish_Question;
        referral_HiIWouldLikeToShareTheFollowingFeedback=selected_language.equals("eng")?english_HiIWouldLikeToShareTheFollowingFeedback:spanish_HiIWouldLikeToShareTheFollowingFeedback ;
        referral_CouldNotSendEmail=      selected_language.equals("eng")?english_CouldNotSendEmail:spanish_CouldNotSendEmail;
        referral_YourDeviceCouldNotSendEmail = selected_language.equals("eng")?english_YourDeviceCouldNotSendEmail:spanish_YourDeviceCouldNotSendEmail ;
        referral_DoYouWantToCall =       selected_language.equals("eng")?english_DoYouWantToCall:spanish_DoYouWantToCall ;
        referral_Call =                  selected_language.equals("eng")?english_Call:spanish_Call ;
        referral_No =                    selected_language.equals("eng")?english_No:spanish_No ;
        referral_GettingEmploymentRecords=selected_language.equals("eng")?english_GettingEmploymentRecords:spanish_GettingEmploymentRecords ;
        referral_UnavailableReSigning =  selected_language.equals("eng")?english_UnavailableReSigning:spanish_UnavailableReSigning ;
        // The day range shown to the user is fixed by whichever literal is picked here, English or
        // Spanish; nothing in this assignment reads a day number.
        referral_ReSigningBookIsOnlyAvailableFromToEveryMonth = selected_language.equals("eng")?english_ReSigningBookIsOnlyAvailableFromToEveryMonth:spanish_ReSigningBookIsOnlyAvailableFromToEveryMonth;
        referral_PleaseRefreshYourRecords= selected_language.equals("eng")?english_PleaseRefreshYourRecords:spanish_PleaseRefreshYourRecords ;
        referral_BookReSigned =          selected_language.equals("eng")?english_BookReSigned:spanish_BookReSigned;
        referral_NoRecords =             selected_language.equals("eng")?english_NoRecords:spanish_NoRecords ;
        referral_ThereIsNoRecordToShow = selected_language.equals("eng")?english_ThereIsNoRecordToShow:spanish_ThereIsNoRecordToShow ;
        referral_SignInConnectionFailed =selected_language.equals("eng")?english_SignInConnectionFailed:spanish_SignInConnectionFailed ;
        referral_tryAgain =              selected_language.equals("eng")?english_tryAgain:spanish_tryAgain ;
        referral_SignUpFailed =          selected_language.equals("eng")?english_SignUpFailed:spanish_SignUpFailed ;
        referral_PleaseEnterUsernameAndPassword=selected_language.equals("eng")?english_PleaseEnterUsernameAndPassword:spanish_PleaseEnterUsernameAndPassword ;
        referral_PasswordsDoesntMatch=   selected_language.equals("eng")?english_PasswordsDoesntMatch:spanish_PasswordsDoesntMatch ;
        referral_NumberIsNotValid =      selected_language.equals("eng")?english_NumberIsNotValid:spanish_NumberIsNotValid ;
        referral_ThisLocalIsNotAvailable=selected_language.equals("eng")?english_ThisLocalIsNotAvailable:spanish_ThisLocalIsNotAvailable;
        // The greeting and the dues sentence on the next line are switched independently, so a
        // caller combining them gets the separators and punctuation of the picked language's
        // literals.
        referral_Dear    =               selected_language.equals("eng")?english_Dear:spanish_Dear ;
        // With Spanish picked, the result starts with a comma and ends with a space, so joining
        // greeting, name, this text and a date gives a different layout than the English literal,
        // which has neither.
        referral_ItsTimeToPayYourDuesLastPaymentWasOn=selected_language.equals("eng")?english_ItsTimeToPayYourDuesLastPaymentWasOn:spanish_ItsTimeToPayYourDuesLastPaymentWasOn ;
        referral_YouMustChangeYourPassword=selected_language.equals("eng")?english_YouMustChangeYourPassword:spanish_YouMustChangeYourPassword ;
        referral_EnterANewPassword =     selected_language.equals("eng")?english_EnterANewPassword:spanish_EnterANewPassword ;
        referral_Attention =             selected_language.equals("eng")?english_Attention:spanish_Attention;
        referral_PleaseGoToThePersonalInformationPageToVerify= selected_language.equals("eng")?english_PleaseGoToThePersonalInformationPageToVerify:spanish_PleaseGoToThePersonalInformationPageToVerify ;
        referral_YouhaveToChangeYourPassword= selected_language.equals("eng")?english_YouhaveToChangeYourPassword:spanish_YouhaveToChangeYourPassword ;
        referral_OldPassword  =          selected_language.equals("eng")?english_OldPassword:spanish_OldPassword;
        referral_NewPassword  =          selected_language.equals("eng")?english_NewPassword:spanish_NewPassword;
        referral_ChangePassword =        selected_language.equals("eng")?english_ChangePassword:spanish_ChangePassword;
        referral_IBEWReSign =            selected_language.equals("eng")?english_IBEWReSign:spanish_IBEWReSign;
        referral_YouCanReSignFromTo =    selected_language.equals("eng")?english_YouCanReSignFromTo:spanish_YouCanReSignFromTo ;
        referral_YouCanChangeYourPassword= selected_language.equals("eng")?english_YouCanChangeYourPassword:spanish_YouCanChangeYourPassword;
        referral_IncompleteInformation = selected_language.equals("eng")?english_IncompleteInformation:spanish_IncompleteInformation ;
        // The plural and singular required-field messages are switched as two separate fields; the
        // caller still chooses which of the two to show.
        referral_PleaseCompleteTheRequiredFieldsWhichAreMarkedByAsterisk = selected_language.equals("eng")?english_PleaseCompleteTheRequiredFieldsWhichAreMarkedByAsterisk:spanish_PleaseCompleteTheRequiredFieldsWhichAreMarkedByAsterisk ;
        referral_PleaseCompleteTheRequiredFieldWhichIsMarkedByAsterisk = selected_language.equals("eng")?english_PleaseCompleteTheRequiredFieldWhichIsMarkedByAsterisk:spanish_PleaseCompleteTheRequiredFieldWhichIsMarkedByAsterisk ;
        referral_UpdatingInformation =   selected_language.equals("eng")?english_UpdatingInformation:spanish_UpdatingInformation ;
        referral_UpdateSuccessful =      selected_language.equals("eng")?english_UpdateSuccessful:spanish_UpdateSuccessful ;
        referral_UpdateWasSuccessfullyApplied = selected_language.equals("eng")?english_UpdateWasSuccessfullyApplied:spanish_UpdateWasSuccessfullyApplied ;
        referral_UpdateFailed =          selected_language.equals("eng")?english_UpdateFailed:spanish_UpdateFailed ;
        referral_UpdateWasUnsuccessfulPleaseCheckAllDataAndTryLater = selected_language.equals("eng")?english_UpdateWasUnsuccessfulPleaseCheckAllDataAndTryLater:spanish_UpdateWasUnsuccessfulPleaseCheckAllDataAndTryLater ;
        referral_SearchingNews =         selected_language.equals("eng")?english_SearchingNews:spanish_SearchingNews ;
        referral_RetrievingPayments=     selected_language.equals("eng")?english_RetrievingPayments:spanish_RetrievingPayments ;
        referral_UnionDues =             selected_language.equals("eng")?english_UnionDues:spanish_UnionDues ;
        referral_WorkingAssessments =   selected_language.equals("eng")?english_WorkingAssessments:spanish_WorkingAssessments;
        referral_InitiationFee =         selected_language.equals("eng")?english_InitiationFee:spanish_InitiationFee ;
        referral_DifferenceInFee =       selected_language.equals("eng")?english_DifferenceInFee:spanish_DifferenceInFee ;
        referral_PleaseSelectThePaymentPeriod = selected_language.equals("eng")?english_PleaseSelectThePaymentPeriod:spanish_PleaseSelectThePaymentPeriod ;
        referral_FirstClickThePaymentDetails= selected_language.equals("eng")?english_FirstClickThePaymentDetails:spanish_FirstClickThePaymentDetails ;
        referral_RetrievingInformation =selected_language.equals("eng")?english_RetrievingInformation:spanish_RetrievingInformation ;
        // Switched separately from referral_Months below, so a "pay for N months" label built from
        // both always uses one language, as long as no reader runs between the two assignments.
        referral_PayFor =                selected_language.equals("eng")?english_PayFor:spanish_PayFor ;
        referral_Months =                selected_language.equals("eng")?english_Months:spanish_Months ;
        referral_ThereIsAProblemWithYourRecordsPleaseCallYourLocal= selected_language.equals("eng")?english_ThereIsAProblemWithYourRecordsPleaseCallYourLocal:spanish_ThereIsAProblemWithYourRecordsPleaseCallYourLocal ;
        referral_LateFee =               selected_language.equals("eng")?english_LateFee:spanish_LateFee ;
        referral_ReinstatementFee=       selected_language.equals("eng")?english_ReinstatementFee:spanish_ReinstatementFee ;
        referral_Total =                 selected_language.equals("eng")?english_Total:spanish_Total ;
        referral_InvalidOption=          selected_language.equals("eng")?english_InvalidOption:spanish_InvalidOption ;
        referral_PleaseChooseTheValidOption= selected_language.equals("eng")?english_PleaseChooseTheValidOption:spanish_PleaseChooseTheValidOption ;
        referral_TransactionResult =     selected_language.equals("eng")?english_TransactionResult:spanish_TransactionResult ;
        // Both candidate literals end in a space, so an address appended to this referral field
        // reads the same way in either language.
        referral_TheTransactionIsSuccessfulTheReceiptWillBeSentTo =      selected_language.equals("eng")?english_TheTransactionIsSuccessfulTheReceiptWillBeSentTo:spanish_TheTransactionIsSuccessfulTheReceiptWillBeSentTo ;
        referral_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile = selected_language.equals("eng")?english_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile:spanish_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile;
        // The long success text is switched as one unit; it does not reuse
        // referral_YourOfficialDuesReceiptWillBeMailedToYourAddressThatIsOnFile assigned on the
        // line above.
        referral_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt=    selected_language.equals("eng")?english_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt:spanish_TheTransactionIsSuccessfulNextTimeYouCanGetYourReceiptIntoYourEmailAddressYourOfficialDuesReceipt;
        referral_TheTransactionIsNotSuccessfulPleaseTryAgain= selected_language.equals("eng")?english_TheTransactionIsNotSuccessfulPleaseTryAgain:spanish_TheTransactionIsNotSuccessfulPleaseTryAgain;
        referral_Processing =            selected_language.equals("eng")?english_Processing:spanish_Processing ;
        referral_SeeYourProfile =        selected_language.equals("eng")?english_SeeYourProfile:spanish_SeeYourProfile ;
        // The four card-form messages are switched one by one, so a new card field needs its own
        // trio of fields and its own line here.
        referral_PleaseCompleteAllFieldsProperlyCardHolderName= selected_language.equals("eng")?english_PleaseCompleteAllFieldsProperlyCardHolderName:spanish_PleaseCompleteAllFieldsProperlyCardHolderName;
        referral_PleaseCompleteAllFieldsProperlyExpirationDate = selected_language.equals("eng")?english_PleaseCompleteAllFieldsProperlyExpirationDate:spanish_PleaseCompleteAllFieldsProperlyExpirationDate ;
        referral_PleaseCompleteAllFieldsProperlyCvdNumber = selected_language.equals("eng")?english_PleaseCompleteAllFieldsProperlyCvdNumber:spanish_PleaseCompleteAllFieldsProperlyCvdNumber ;
        referral_PleaseCompleteAllFieldsProperlyCreditCardNumber = selected_language.equals("eng")?english_PleaseCompleteAllFieldsProperlyCreditCardNumber:spanish_PleaseCompleteAllFieldsProperlyCreditCardNumber ;
        referral_RememberCardInformation=selected_language.equals("eng")? english_RememberCardInformation:spanish_RememberCardInformation ;
        referral_RememberMe =            selected_language.equals("eng")?english_RememberMe:spanish_RememberMe ;
        referral_SearchingEvents =       selected_language.equals("eng")?english_SearchingEvents:spanish_SearchingEvents ;
        referral_CancelRegistration =    selected_language.equals("eng")?english_CancelRegistration:spanish_CancelRegistration ;
        referral_NoRegistrationIsNeededForThisEvent = selected_language.equals("eng")?english_NoRegistrationIsNeededForThisEvent:spanish_NoRegistrationIsNeededForThisEvent ;
        referral_UpdateWasUnsuccessful = selected_language.equals("eng")?english_UpdateWasUnsuccessful:spanish_UpdateWasUnsuccessful;
        referral_Register =              selected_language.equals("eng")?english_Register:spanish_Register ;
        referral_UpdatingRegistrations = selected_language.equals("eng")?english_UpdatingRegistrations:spanish_UpdatingRegistrations ;
        referral_SearchingRegistrations =selected_language.equals("eng")?english_SearchingRegistrations:spanish_SearchingRegistrations ;
        referral_NoDescription =         selected_language.equals("eng")?english_NoDescription:spanish_NoDescription;
        referral_ClassFull =             selected_language.equals("eng")?english_ClassFull:spanish_ClassFull ;
        referral_SearchingMessages =     selected_language.equals("eng")?english_SearchingMessages:spanish_SearchingMessages ;
        // The classification block is switched label by label; the order of these lines has no
        // effect, because each assignment is independent.
        referral_AtomicResearchService = selected_language.equals("eng")?english_AtomicResearchService:spanish_AtomicResearchService;
        referral_AlarmAndSignal =        selected_language.equals("eng")?english_AlarmAndSignal:spanish_AlarmAndSignal ;
        referral_BridgeOperators =       selected_language.equals("eng")?english_BridgeOperators:spanish_BridgeOperators ;
        referral_Communications =        selected_language.equals("eng")?english_Communications:spanish_Communications ;
        referral_CableTelevision =       selected_language.equals("eng")?english_CableTelevision:spanish_CableTelevision ;
        referral_Cranemen =              selected_language.equals("eng")?english_Cranemen:spanish_Cranemen ;
        referral_CableSplicers =         selected_language.equals("eng")?english_CableSplicers:spanish_CableSplicers ;
        referral_ElectricalEquipmentService = selected_language.equals("eng")?english_ElectricalEquipmentService:spanish_ElectricalEquipmentService ;
        referral_ElectricalInspection =  selected_language.equals("eng")?english_ElectricalInspection:spanish_ElectricalInspection ;
        referral_ElectricalManufacturing=selected_language.equals("eng")?english_ElectricalManufacturing:spanish_ElectricalManufacturing ;
        referral_ElectricSigns =         selected_language.equals("eng")?english_ElectricSigns:spanish_ElectricSigns ;
        referral_ElectronicTechnicians = selected_language.equals("eng")?english_ElectronicTechnicians:spanish_ElectronicTechnicians ;
        referral_FixtureManufacturing=   selected_language.equals("eng")?english_FixtureManufacturing:spanish_FixtureManufacturing ;
        referral_Government =            selected_language.equals("eng")?english_Government:spanish_Government ;
        referral_Inside =                selected_language.equals("eng")?english_Inside:spanish_Inside ;
        referral_InstrumentTechnicians= selected_language.equals("eng")?english_InstrumentTechnicians:spanish_InstrumentTechnicians;
        referral_LineClearanceTreeTrimming= selected_language.equals("eng")?english_LineClearanceTreeTrimming:spanish_LineClearanceTreeTrimming;
        referral_LightningProtectionTechnicians = selected_language.equals("eng")?english_LightningProtectionTechnicians:spanish_LightningProtectionTechnicians ;
        referral_Marine =                selected_language.equals("eng")?english_Marine:spanish_Marine ;
        referral_MaintenanceandOperation = selected_language.equals("eng")?english_MaintenanceandOperation:spanish_MaintenanceandOperation ;
        referral_ManufacturingOfficeWorkers= selected_language.equals("eng")?english_ManufacturingOfficeWorkers:spanish_ManufacturingOfficeWorkers;
        referral_MotionPictureStudios=   selected_language.equals("eng")?english_MotionPictureStudios:spanish_MotionPictureStudios;
        referral_Maintenance =           selected_language.equals("eng")?english_Maintenance:spanish_Maintenance ;
        referral_NuclearServiceTechnician= selected_language.equals("eng")?english_NuclearServiceTechnician:spanish_NuclearServiceTechnician;
        referral_Outside =               selected_language.equals("eng")?english_Outside:spanish_Outside ;
        referral_Powerhouse =            selected_language.equals("eng")?english_Powerhouse:spanish_Powerhouse ;
        referral_ProfessionalEngineersandTechnicians=    selected_language.equals("eng")?english_ProfessionalEngineersandTechnicians:spanish_ProfessionalEngineersandTechnicians;
        referral_ProfessionalTechnicalandClerical=    selected_language.equals("eng")?english_ProfessionalTechnicalandClerical:spanish_ProfessionalTechnicalandClerical ;
        referral_Railroad =              selected_language.equals("eng")?english_Railroad:spanish_Railroad ;
        referral_RadioTelevisionBroadcasting=    selected_language.equals("eng")?english_RadioTelevisionBroadcasting:spanish_RadioTelevisionBroadcasting ;
        referral_RadioTelevisionManufacturing= selected_language.equals("eng")?english_RadioTelevisionManufacturing:spanish_RadioTelevisionManufacturing;
        referral_RadioTelevisionService= selected_language.equals("eng")?english_RadioTelevisionService:spanish_RadioTelevisionService;
        referral_Shopmen =               selected_language.equals("eng")?english_Shopmen:spanish_Shopmen ;
        referral_SignErectors=           selected_language.equals("eng")?english_SignErectors:spanish_SignErectors ;
        referral_ServiceOperation =      selected_language.equals("eng")?english_ServiceOperation:spanish_ServiceOperation ;
        referral_SoundandPublicAddress= selected_language.equals("eng")?english_SoundandPublicAddress:spanish_SoundandPublicAddress ;
        referral_SoundTechnicians =      selected_language.equals("eng")?english_SoundTechnicians:spanish_SoundTechnicians ;
        referral_Telephone=              selected_language.equals("eng")?english_Telephone:spanish_Telephone;
        referral_TransportationManufacturing= selected_language.equals("eng")?english_TransportationManufacturing:spanish_TransportationManufacturing;
        referral_Utility =               selected_language.equals("eng")?english_Utility:spanish_Utility ;
        referral_UtilityOfficeWorkers =  selected_language.equals("eng")?english_UtilityOfficeWorkers:spanish_UtilityOfficeWorkers ;
        referral_WarehouseandSupply =    selected_language.equals("eng")?english_WarehouseandSupply:spanish_WarehouseandSupply ;
        referral_ClassificationNotApplicable = selected_language.equals("eng")?english_ClassificationNotApplicable:spanish_ClassificationNotApplicable ;
        referral_Error =                 selected_language.equals("eng")?english_Error:spanish_Error ;
        // Either candidate keeps its escaped quote marks, so the displayed text contains literal
        // quote characters in both languages.
        referral_YouMustAllowLocalHUBToAccessYourLocationWhileYouUseTheApp = selected_language.equals("eng")?english_YouMustAllowLocalHUBToAccessYourLocationWhileYouUseTheApp:spanish_YouMustAllowLocalHUBToAccessYourLocationWhileYouUseTheApp ;
        referral_Thanks =                selected_language.equals("eng")?english_Thanks:spanish_Thanks ;
        referral_MessageHasBeenSent=     selected_language.equals("eng")?english_MessageHasBeenSent:spanish_MessageHasBeenSent;
        referral_RetrievingLinks =       selected_language.equals("eng")?english_RetrievingLinks:spanish_RetrievingLinks ;
        referral_Certificates =          selected_language.equals("eng")?english_Certificates:spanish_Certificates ;
        referral_PleaseRenewYourCertificates= selected_language.equals("eng")?english_PleaseRenewYourCertificates:spanish_PleaseRenewYourCertificates ;
        // The "30" in the picked text is text only; changing the real expiry window means editing
        // both literals as well.
        referral_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate= selected_language.equals("eng")?english_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate:spanish_WillExpireWithin30DaysPleaseGoToCertificatesSectionToUpdate;
        referral_IBEWLocal=              selected_language.equals("eng")?english_IBEWLocal:spanish_IBEWLocal;
        referral_Authenticate =          selected_language.equals("eng")?english_Authenticate:spanish_Authenticate ;
        referral_IBEWcardNumber=         selected_language.equals("eng")?english_IBEWcardNumber:spanish_IBEWcardNumber;
        referral_password=               selected_language.equals("eng")?english_password:spanish_password;
        // Overwrites the single-space starting value of referral_verifying with the chosen
        // language's text.
        referral_verifying=              selected_language.equals("eng")?english_verifying:spanish_verifying;
        referral_Menu =                  selected_language.equals("eng")?english_Menu:spanish_Menu ;
        referral_UsefulLinks =           selected_language.equals("eng")?english_UsefulLinks:spanish_UsefulLinks ;
        referral_SendMessageToOrganizer = selected_language.equals("eng")?english_SendMessageToOrganizer:spanish_SendMessageToOrganizer ;
        referral_ToProvideAdditionalMessagingToYourUnionLocal= selected_language.equals("eng")?english_ToProvideAdditionalMessagingToYourUnionLocal:spanish_ToProvideAdditionalMessagingToYourUnionLocal;
        referral_Back =                  selected_language.equals("eng")?english_Back:spanish_Back ;
        referral_SendToOrganizer =       selected_language.equals("eng")?english_SendToOrganizer:spanish_SendToOrganizer ;
        referral_TypeYourMessageDescriptionBelow = selected_language.equals("eng")?english_TypeYourMessageDescriptionBelow:spanish_TypeYourMessageDescriptionBelow ;
        referral_Message =               selected_language.equals("eng")?english_Message:spanish_Message ;
        referral_ChooseCategory =        selected_language.equals("eng")?english_ChooseCategory:spanish_ChooseCategory ;
        referral_LinkContent =           selected_language.equals("eng")?english_LinkContent:spanish_LinkContent ;
        // The field name is used as it stands in all three groups; renaming it means changing all
        // three declarations and this line together.
        referral_PesonalInformation =    selected_language.equals("eng")?english_PesonalInformation:spanish_PesonalInformation ;
        referral_AgreementAndBylaws =    selected_language.equals("eng")?english_AgreementAndBylaws:spanish_AgreementAndBylaws ;
        referral_Agreement =             selected_language.equals("eng")?english_Agreement:spanish_Agreement ;
        referral_Bylaws=                 selected_language.equals("eng")?english_Bylaws:spanish_Bylaws ;
        referral_Organizers=             selected_language.equals("eng")?english_Organizers:spanish_Organizers ;
        referral_SignatoryContractors=   selected_language.equals("eng")?english_SignatoryContractors:spanish_SignatoryContractors ;
        referral_ReSignBook =            selected_language.equals("eng")?english_ReSignBook:spanish_ReSignBook ;
        referral_Dues=                   selected_language.equals("eng")?english_Dues:spanish_Dues ;
        referral_CoursesOffered =        selected_language.equals("eng")?english_CoursesOffered:spanish_CoursesOffered ;
        referral_Contacts=               selected_language.equals("eng")?english_Contacts:spanish_Contacts ;
        referral_Apply =                 selected_language.equals("eng")?english_Apply:spanish_Apply ;
        referral_Name =                  selected_language.equals("eng")?english_Name:spanish_Name ;
        // Labels picked here keep their trailing asterisk in either language, matching the
        // asterisk messages switched earlier.
        referral_FirstName =             selected_language.equals("eng")?english_FirstName:spanish_FirstName ;
        referral_MiddleName=             selected_language.equals("eng")?english_MiddleName:spanish_MiddleName ;
        referral_LastName =              selected_language.equals("eng")?english_LastName:spanish_LastName ;
        referral_NameSuffix=             selected_language.equals("eng")?english_NameSuffix:spanish_NameSuffix;
        referral_AddressDetails=         selected_language.equals("eng")?english_AddressDetails:spanish_AddressDetails;
        referral_AddressLine1 =          selected_language.equals("eng")?english_AddressLine1:spanish_AddressLine1 ;
        referral_AddressLine2=           selected_language.equals("eng")?english_AddressLine2:spanish_AddressLine2;
        referral_City=                   selected_language.equals("eng")?english_City:spanish_City;
        referral_State =                 selected_language.equals("eng")?english_State:spanish_State ;
        referral_Zip =                   selected_language.equals("eng")?english_Zip:spanish_Zip ;
        referral_ContactDetails =        selected_language.equals("eng")?english_ContactDetails:spanish_ContactDetails ;
        referral_HomePhone=              selected_language.equals("eng")?english_HomePhone:spanish_HomePhone;
        referral_MobilePhone =           selected_language.equals("eng")?english_MobilePhone:spanish_MobilePhone ;
        referral_EmailAddress=           selected_language.equals("eng")?english_EmailAddress:spanish_EmailAddress;
        referral_AddMemberImage=         selected_language.equals("eng")?english_AddMemberImage:spanish_AddMemberImage;
        referral_Low=                    selected_language.equals("eng")?english_Low:spanish_Low;
        referral_High =                  selected_language.equals("eng")?english_High:spanish_High ;
        referral_Pinned =                selected_language.equals("eng")?english_Pinned:spanish_Pinned ;
        referral_NewsContent=            selected_language.equals("eng")?english_NewsContent:spanish_NewsContent;
        referral_ReceivedMessages =      selected_language.equals("eng")?english_ReceivedMessages:spanish_ReceivedMessages ;
        referral_Processed =             selected_language.equals("eng")?english_Processed:spanish_Processed ;
        referral_Content =               selected_language.equals("eng")?english_Content:spanish_Content ;
        referral_CreatedBy=              selected_language.equals("eng")?english_CreatedBy:spanish_CreatedBy;
        referral_DirectionTo=            selected_language.equals("eng")?english_DirectionTo:spanish_DirectionTo;
        referral_IsItProcessed =         selected_language.equals("eng")?english_IsItProcessed:spanish_IsItProcessed ;
        // Date-related labels from here on are switched one by one; none of them formats or
        // computes a date.
        referral_PaymentThroughDate=     selected_language.equals("eng")?english_PaymentThroughDate:spanish_PaymentThroughDate;
        referral_NoDate=                 selected_language.equals("eng")?english_NoDate:spanish_NoDate;
        referral_PaymentDetails =        selected_language.equals("eng")?english_PaymentDetails:spanish_PaymentDetails ;
        referral_MakeApayment =          selected_language.equals("eng")?english_MakeApayment:spanish_MakeApayment ;
        referral_Submit=                 selected_language.equals("eng")?english_Submit:spanish_Submit;
        referral_CancelPayment =         selected_language.equals("eng")?english_CancelPayment:spanish_CancelPayment ;
        referral_CreditCardNumber=       selected_language.equals("eng")?english_CreditCardNumber:spanish_CreditCardNumber;
        referral_EXPDate =               selected_language.equals("eng")?english_EXPDate:spanish_EXPDate ;
        referral_SecurityCodeCVD =       selected_language.equals("eng")?english_SecurityCodeCVD:spanish_SecurityCodeCVD ;
        referral_CardHolderName=         selected_language.equals("eng")?english_CardHolderName:spanish_CardHolderName;
        referral_AsAppearsOnCard =       selected_language.equals("eng")?english_AsAppearsOnCard:spanish_AsAppearsOnCard ;
        referral_RememberCardInfo=       selected_language.equals("eng")?english_RememberCardInfo:spanish_RememberCardInfo;
        referral_PaymentPeriod =         selected_language.equals("eng")?english_PaymentPeriod:spanish_PaymentPeriod ;
        referral_Courses=                selected_language.equals("eng")?english_Courses:spanish_Courses ;
        referral_StartTime=              selected_language.equals("eng")?english_StartTime:spanish_StartTime;
        referral_AllEvents=              selected_language.equals("eng")?english_AllEvents:spanish_AllEvents;
        referral_RegisteredEvents=       selected_language.equals("eng")?english_RegisteredEvents:spanish_RegisteredEvents;
        referral_CourseDetail =          selected_language.equals("eng")?english_CourseDetail:spanish_CourseDetail ;
        referral_OtherInformation=       selected_language.equals("eng")?english_OtherInformation:spanish_OtherInformation;
        referral_Start =                 selected_language.equals("eng")?english_Start:spanish_Start ;
        referral_End =                   selected_language.equals("eng")?english_End:spanish_End ;
        referral_Description =           selected_language.equals("eng")?english_Description:spanish_Description ;
        referral_TimeZone =              selected_language.equals("eng")?english_TimeZone:spanish_TimeZone ;
        // "From" and "to" are switched as separate fields, so a range label built from them can
        // mix languages only if it is read during a call.
        referral_From =                  selected_language.equals("eng")?english_From:spanish_From ;
        referral_To=                     selected_language.equals("eng")?english_To:spanish_To;
        referral_AddCertificate=         selected_language.equals("eng")?english_AddCertificate:spanish_AddCertificate;
        referral_Save =                  selected_language.equals("eng")?english_Save:spanish_Save ;
        referral_TitleAndDescription =   selected_language.equals("eng")?english_TitleAndDescription:spanish_TitleAndDescription ;
        referral_EnterDescriptionHere =  selected_language.equals("eng")?english_EnterDescriptionHere:spanish_EnterDescriptionHere ;
        referral_DateAndTime =           selected_language.equals("eng")?english_DateAndTime:spanish_DateAndTime ;
        referral_CertifiedDate=          selected_language.equals("eng")?english_CertifiedDate:spanish_CertifiedDate;
        referral_ExpDate=                selected_language.equals("eng")?english_ExpDate:spanish_ExpDate;
        referral_RenewalDate =           selected_language.equals("eng")?english_RenewalDate:spanish_RenewalDate ;
        referral_AddCertificateImage=    selected_language.equals("eng")?english_AddCertificateImage:spanish_AddCertificateImage;
        referral_IBEWLocalUnion=         selected_language.equals("eng")?english_IBEWLocalUnion:spanish_IBEWLocalUnion;
        referral_OfficeLocation=         selected_language.equals("eng")?english_OfficeLocation:spanish_OfficeLocation;
        referral_Phone=                  selected_language.equals("eng")?english_Phone:spanish_Phone;
        referral_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow= selected_language.equals("eng")?english_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow:spanish_ToContactUsToGetMoreInformationRegardingOurLocalJustClickBelow;
        referral_IfYouWouldLikeToSendYourFeedbackAboutThisApplication = selected_language.equals("eng")?english_IfYouWouldLikeToSendYourFeedbackAboutThisApplication:spanish_IfYouWouldLikeToSendYourFeedbackAboutThisApplication;
        // Picks "Please try again!" or its Spanish twin, whatever the field name says.
        referral_PleaseTryLater= selected_language.equals("eng")?english_PleaseTryLater:spanish_PleaseTryLater;
        referral_EmployerCode=           selected_language.equals("eng")?english_EmployerCode:spanish_EmployerCode;
        referral_Type=                   selected_language.equals("eng")?english_Type:spanish_Type;
        referral_UnknownEmployer=        selected_language.equals("eng")?english_UnknownEmployer:spanish_UnknownEmployer;
        referral_NoPaymentDate=          selected_language.equals("eng")?english_NoPaymentDate:spanish_NoPaymentDate;
        // Both candidates end without a trailing space, so code appending an address to this field
        // adds the space itself in either language.
        referral_TheTransactionIsSuccessful=selected_language.equals("eng")?english_TheTransactionIsSuccessful: spanish_TheTransactionIsSuccessful;
        referral_Expired = selected_language.equals("eng")?english_Expired: spanish_Expired;
        referral_Title = selected_language.equals("eng")?english_Title: spanish_Title;

        // Both candidates of the follow-up sentence on the next line start with a space, so
        // appending it to this photo prompt needs no extra separator in either language.
        referral_PleasechooseAPhotoFromGalleryOrtakeAPhoto = selected_language.equals("eng")?english_PleasechooseAPhotoFromGalleryOrtakeAPhoto:spanish_PleasechooseAPhotoFromGalleryOrtakeAPhoto;
        referral_AlsoYouHaveToWriteAMessageToOrganizer = selected_language.equals("eng")?english_AlsoYouHaveToWriteAMessageToOrganizer: spanish_AlsoYouHaveToWriteAMessageToOrganizer;
        referral_frontSide = selected_language.equals("eng")?english_frontSide: spanish_frontSide;
        referral_backSide = selected_language.equals("eng")?english_backSide: spanish_backSide;
        referral_Reminder = selected_language.equals("eng")?english_Reminder: spanish_Reminder;
        referral_TheCredentialsWillBeSavedOnlyInYourDevice = selected_language.equals("eng")?english_TheCredentialsWillBeSavedOnlyInYourDevice: spanish_TheCredentialsWillBeSavedOnlyInYourDevice;
        referral_noInternetAccess = selected_language.equals("eng")?english_noInternetAccess: spanish_noInternetAccess;
        referral_PleaseGotoDuesSectionToPay=selected_language.equals("eng")?english_PleaseGotoDuesSectionToPay: spanish_PleaseGotoDuesSectionToPay;

        // Picks "HOME" or "Página principal".
        referral_MyIBEW=selected_language.equals("eng")?english_MyIBEW: spanish_MyIBEW;
        referral_PleaseCompleteTheRequiredFields =selected_language.equals("eng")? english_PleaseCompleteTheRequiredFields:spanish_PleaseCompleteTheRequiredFields ;
        referral_PleaseChooseAnotheroption = selected_language.equals("eng")?english_PleaseChooseAnotheroption:spanish_PleaseChooseAnotheroption ;
        referral_ThenClickThePaymentDetails =selected_language.equals("eng")? english_ThenClickThePaymentDetails:spanish_ThenClickThePaymentDetails ;
        referral_PleaseClickTheMakeThePaymentButton= selected_language.equals("eng")?english_PleaseClickTheMakeThePaymentButton:spanish_PleaseClickTheMakeThePaymentButton;
        referral_SomethingUnexpectedHapped =selected_language.equals("eng")? english_SomethingUnexpectedHapped:spanish_SomethingUnexpectedHapped ;

        // Start of the block switching certificate, date and email-client prompts.
        referral_UntitledCertificate =selected_language.equals("eng")? english_UntitledCertificate:spanish_UntitledCertificate ;
        referral_PleaseWritetheTitleHere =selected_language.equals("eng")? english_PleaseWritetheTitleHere:spanish_PleaseWritetheTitleHere;
        referral_TouchHereToSelectADate =selected_language.equals("eng")? english_TouchHereToSelectADate:spanish_TouchHereToSelectADate;
        referral_WorkingHours =selected_language.equals("eng")? english_WorkingHours:spanish_WorkingHours;
        referral_ChooseAnEmailClient =selected_language.equals("eng")? english_ChooseAnEmailClient:spanish_ChooseAnEmailClient ;
        referral_uploadFrontSideImage = selected_language.equals("eng")?english_uploadFrontSideImage: spanish_uploadFrontSideImage;
        referral_uploadBackSideImage = selected_language.equals("eng")?english_uploadBackSideImage: spanish_uploadBackSideImage;
        referral_ItsTimeToPayYourDues = selected_language.equals("eng")?english_ItsTimeToPayYourDues: spanish_ItsTimeToPayYourDues;
        referral_GoToCertificatesPortionToRenew=selected_language.equals("eng")? english_GoToCertificatesPortionToRenew: spanish_GoToCertificatesPortionToRenew;
        // The field name is used as it stands in all three groups.
        referral_invalidVredentials =selected_language.equals("eng")? english_invalidVredentials: spanish_invalidVredentials;

        referral_addLocation =selected_language.equals("eng")? english_addLocation: spanish_addLocation;
        // Start of the contact block: the missing-information messages, the call, text and email
        // options, the carrier-fee alert and its continue label.
        referral_NoInformationHome =selected_language.equals("eng")? english_NoInformationHome: spanish_NoInformationHome;
        referral_NoInformationMobile=selected_language.equals("eng")? english_NoInformationMobile: spanish_NoInformationMobile;
        referral_NoInformationMessage=selected_language.equals("eng")? english_NoInformationMessage: spanish_NoInformationMessage;
        referral_NoInformationEmail=selected_language.equals("eng")? english_NoInformationEmail: spanish_NoInformationEmail;
        referral_CallHome=selected_language.equals("eng")? english_CallHome: spanish_CallHome;
        referral_CallMobile=selected_language.equals("eng")? english_CallMobile: spanish_CallMobile;
        referral_TextMessage=selected_language.equals("eng")? english_TextMessage: spanish_TextMessage;
        // Both candidates are the same word, so this line has no visible effect; the field still
        // has to be assigned, or it keeps its declared literal.
        referral_SendEmail=selected_language.equals("eng")? english_SendEmail: spanish_SendEmail;
        referral_ContactAlert=selected_language.equals("eng")? english_ContactAlert: spanish_ContactAlert;
        referral_ContactAlertMessage=selected_language.equals("eng")? english_ContactAlertMessage: spanish_ContactAlertMessage;
        referral_ContactContinue=selected_language.equals("eng")? english_ContactContinue: spanish_ContactContinue;
        // The reply labels are switched last; a reply message assembled from them takes its
        // greeting and colon-ended headers from the same language.
        referral_Email_Reply =selected_language.equals("eng")? english_Email_Reply : spanish_Email_Reply;
        referral_Email_Hi = selected_language.equals("eng")? english_Email_Hi: spanish_Email_Hi;
        referral_Email_Regarding_to_your_message= selected_language.equals("eng")? english_Email_Regarding_to_your_message: spanish_Email_Regarding_to_your_message;
        referral_Email_RESPONSE =selected_language.equals("eng")? english_Email_RESPONSE : spanish_Email_RESPONSE;
        // Last assignment of the call. After it returns, selected_language and the referral fields
        // it assigned agree until the next call or until some code reassigns one of them directly.
        referral_Email_Sent_by =selected_language.equals("eng")? english_Email_Sent_by : spanish_Email_Sent_by;

    }
}
