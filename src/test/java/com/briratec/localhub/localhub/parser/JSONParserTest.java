package com.briratec.localhub.localhub.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briratec.localhub.localhub.generalVariables;
import com.briratec.localhub.localhub.menuItemStatus;
import com.briratec.localhub.localhub.model.Cba;
import com.briratec.localhub.localhub.model.Certificate;
import com.briratec.localhub.localhub.model.ContactItem;
import com.briratec.localhub.localhub.model.Course;
import com.briratec.localhub.localhub.model.Employment;
import com.briratec.localhub.localhub.model.Invoice;
import com.briratec.localhub.localhub.model.Link;
import com.briratec.localhub.localhub.model.Local;
import com.briratec.localhub.localhub.model.Message_for_Steward;
import com.briratec.localhub.localhub.model.My_Message_To_Steward;
import com.briratec.localhub.localhub.model.News;
import com.briratec.localhub.localhub.model.OrganizerMessage;
import com.briratec.localhub.localhub.model.OrganizerMessageSender;
import com.briratec.localhub.localhub.model.OrganizerRole;
import com.briratec.localhub.localhub.model.Payment;
import com.briratec.localhub.localhub.model.Role;
import com.briratec.localhub.localhub.model.Steward;
import com.briratec.localhub.localhub.model.TokenPayment;
import com.briratec.localhub.localhub.model.User;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    /** The documents below are written with ' for readability; the parser gets real JSON. */
    private static String j(String s) {
        return s.replace('\'', '"');
    }

    private static String all(String... fields) {
        return String.join(",", fields);
    }

    @After
    public void reset() {
        generalVariables.is_cba_viewer = generalVariables.is_steward = generalVariables.is_organizer = "0";
        menuItemStatus.mi = menuItemStatus.mi_id = menuItemStatus.mi_icon = null;
        User.roles = null;
    }

    @Test
    public void getOneMonthBeforeGoes30DaysBackTo1130() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        assertEquals("03/01/2017 11:30", f.format(JSONParser.getOneMonthBefore("03/31/2017").getTime()));
        assertEquals("04/06/2040 13:18", f.format(JSONParser.getOneMonthBefore("").getTime()));
    }

    @Test
    public void localSettingsMenuAndAppUpdate() {
        // A background URL that is no URL keeps the parser off the network.
        Local l = JSONParser.localInformationParseProcess(j("{'image_url':[{'value':'logo'},{'value':'bg'}],"
                + "'document_url':[{'value':'con'},{'value':'law'}],'union_dues':[{'value':'40'},{'value':'opt'}],"
                + "'address':[{'name':'an','value':'av'}],'email':[{'name':'en','value':'ev'}],"
                + "'phone':[{'name':'pn','value':'pv'}],'hours':[{'name':'hn','value':'hv'}]}")).get(0);
        assertEquals("logo,bg,con,law,40,opt", all(l.getLogoURL(), l.getBackgroundURL(), l.getContracterURL(),
                l.getByLawURL(), l.monthly_dues, l.monthly_dues_options));
        assertEquals("an,av,en,ev,pn,pv,hn,hv", all(l.addresses.get(0).name, l.addresses.get(0).value,
                l.emails.get(0).name, l.emails.get(0).value, l.phones.get(0).name, l.phones.get(0).value,
                l.hours.get(0).name, l.hours.get(0).value));

        assertNotNull(JSONParser.localInformationMenuParseProcess(j("{'app_menu_data':["
                + "{'id':'3','name':'News','icon':'n'},{'id':'1','name':'Dues','icon':'d'}]}")));
        assertEquals(Arrays.asList("News", "Dues"), menuItemStatus.mi);
        assertEquals(Arrays.asList("3", "1"), menuItemStatus.mi_id);
        assertEquals(Arrays.asList("n", "d"), menuItemStatus.mi_icon);

        assertArrayEquals(new String[] {"1.2.1", "a", "b", "c", "d", "e"}, JSONParser.AppUpdateDataParseProcess(
                j("{'1':{'name':'version','value':'1.2.1'},'2':{'name':'update','value':'a'},"
                        + "'3':{'value':'b'},'4':{'value':'c'},'5':{'value':'d'},'6':{'value':'e'}}")));
    }

    @Test
    public void memberRolesAndAccountAnswers() {
        User r = JSONParser.is_organizer_or_cbaViewer_or_steward_ParseProcess(
                j("{'member_data':{'is_cba_viewer':'1','is_steward':'0','is_organizer':'1'}}"));
        assertEquals("1,0,1", all(r.is_cba_viewer, r.is_steward, r.is_organizer));
        assertEquals("1,0,1", all(generalVariables.is_cba_viewer, generalVariables.is_steward,
                generalVariables.is_organizer));

        // A photo URL that is no URL keeps the parser off the network.
        User u = JSONParser.userInformationParseProcess(j("{'member_data':{'id':'i','last_name':'ln',"
                + "'first_name':'fn','mi':'m','name_suffix':'sx','last4memid':'l4','address_1':'a1','address_2':'a2',"
                + "'city':'ci','state':'st','zip':'zp','home_phone':'hp','mobile_phone':'mp','email':'em','dob':'db',"
                + "'gender':'g','initiation_date':'in','member_type_code':'mt','member_status_code':'ms',"
                + "'enforced_status':'es','card_number':'cn','job_class_code':'jc','rate':'31.5','ethic_code':'ec',"
                + "'is_cba_viewer':'0','is_steward':'1','is_organizer':'0','profile_photo_url':'p','cba_url':'cu',"
                + "'role':[{'id':'r','name':'rn','alt_name':'ra','role_class':'rc','enabled':'true'}]}}"));
        assertEquals("i,ln,fn,m,sx,l4,a1,a2,ci,st,zp,hp,mp,em,db,g,in,mt,ms,es,cn,jc,ec,0,1,0,p,cu",
                all(u.id, u.last_name, u.first_name, u.mi, u.name_suffix, u.last4memid, u.address_1, u.address_2,
                        u.city, u.state, u.zip, u.home_phone, u.mobile_phone, u.email, u.dob, u.gender,
                        u.initiation_date, u.member_type_code, u.member_status_code, u.enforced_status,
                        u.card_number, u.job_class_code, u.ethic_code, u.is_cba_viewer, u.is_steward,
                        u.is_organizer, u.profile_image_url, u.cba_url));
        assertEquals(31.5f, u.rate, 0f);
        Role role = User.roles.get(0);
        assertEquals("r,rn,ra,rc,true", all(role.id, role.name, role.alt_name, role.role_class, role.enabled));

        List<OrganizerRole> roles = JSONParser.organizereRoleInformationParseProcess(j("{'role_data':["
                + "{'id':'1','name':'n','role_class':'c','default':'1'},{'id':'2','name':'m','role_class':'d','default':'0'}]}"));
        assertEquals("1,n,c", all(roles.get(0).id, roles.get(0).name, roles.get(0).role_class));
        assertTrue(roles.get(0).defualt);
        assertFalse(roles.get(1).defualt);

        OrganizerMessageSender s = JSONParser.senderMessageParseProcess(j("{'sender_data':{'first_name':'f',"
                + "'last_name':'l','home_phone':'h','mobile_phone':'m','email':'e','profile_photo_url':'p',"
                + "'job_class_code':'j','contractor_name':'c'}}"));
        assertEquals("f,l,h,m,e,p,j,c", all(s.first_name, s.last_name, s.home_phone, s.mobile_phone, s.email,
                s.profile_photo_url, s.job_class_code, s.contractor_name));

        assertEquals("taken", JSONParser.updateEmailAddress(j("{'success':'0','error_message':'taken'}")));
        assertEquals("Update was successful", JSONParser.updateEmailAddress(j("{'success':1}")));
        assertEquals("text", JSONParser.passwordForgetParseProcess(j("{'member_data':{}}")));
        assertEquals("u", JSONParser.getUserProfilePictureProcess(j("{'url':'u'}")));
        assertEquals("1", JSONParser.getAgreementStatusParseProcess(j("{'agreed':1}")));
        assertEquals("e", JSONParser.getResultResignBook(j("{'error_message':'e'}")));
    }

    @Test
    public void contentListsAndTheirDates() {
        News n = JSONParser.newsLinkExtractionProcess(
                j("{'newslist_data':[{'id':12,'date':'2017-03-05','importance':'high','title':'t'}]}")).get(0);
        assertEquals("12,03/05/2017,high,t", all(n.id, n.date, n.importance, n.title));
        assertEquals("u", JSONParser.newsURLExtractionProcess(j("{'news_data':{'url':'u'}}")));

        Certificate c = JSONParser.CertificateListParseProcess(j("{'certificate_data':[{'id':7,'title':'t',"
                + "'description':'d','certified_date':'2017-03-05','expiry_date':'','renewal_date':'soon',"
                + "'url_front':'f','url_back':'b'}]}")).get(0);
        assertEquals("7,t,d,f,b", all(c.id, c.title, c.description, c.url, c.back_url));
        assertEquals("03/05/2017", c.certified_date);
        assertEquals("No Date", c.expiry_date);
        assertNull(c.renewal_date);
        assertEquals(Arrays.asList("OSHA 10", "CPR"), JSONParser.certificateTitlePresetsProcess(
                j("{'certificate_title_preset_data':['OSHA 10','CPR']}")));

        Steward s = JSONParser.stewardsExtractionProcess(j("{'steward_data':[{'id':'1','name':'n','home_phone':'h',"
                + "'mobile_phone':'m','email':'e','profile_photo_url':'p','app_support':'a','steward_of':'r'}]}")).get(0);
        assertEquals("1,n,h,m,e,p,a,r", all(s.id, s.name, s.home_number, s.mobile_number, s.email,
                s.profile_image_url, s.app_support, s.region));

        Cba cba = JSONParser.cbaExtractionProcess(j("{'cba_data':[{'id':'1','name':'n','cba_url':'u'}]}")).get(0);
        assertEquals("1,n,u", all(cba.id, cba.name, cba.cba_url));
        Link l = JSONParser.linksInformationProcess(
                j("{'link_data':[{'group':'g','name':'n','image_url':'i','url':'u'}]}")).get(0);
        assertEquals("g,n,i,u", all(l.group, l.name, l.image_url, l.url));
        ContactItem ci = JSONParser.allContactInformationParseProcess(
                j("{'contact_data':[{'type':'t','name':'n','value':'v'}]}")).get(0);
        assertEquals("t,n,v", all(ci.type, ci.name, ci.value));
    }

    @Test
    public void messageLists() {
        Message_for_Steward m = JSONParser.messageForStewardsExtractionProcess(j("{'message_data':[{'id':'1',"
                + "'created':'c','content':'t','sender_name':'s','response':'r','photo_url':'p','sender_home_phone':'h',"
                + "'sender_job_class_code':'j','sender_profile_photo_url':'sp','longitude':'lo','latitude':'la',"
                + "'processed':'0'}]}")).get(0);
        assertEquals("1,c,t,s,r,p,h,j,sp,lo,la,0", all(m.id, m.created, m.content, m.sender_name, m.response,
                m.photo_url, m.sender_home_phone, m.sender_job_class_code, m.sender_profile_photo_url, m.longitude,
                m.latitude, m.processed));

        My_Message_To_Steward my = JSONParser.myMessageToStewardsExtractionProcess(j("{'message_data':[{'id':'1',"
                + "'created':'c','content':'t','receiver':'v','response':'r','photo_url':'p',"
                + "'receiver_profile_photo_url':'vp','processed_time':'pt','longitude':'lo','latitude':'la',"
                + "'processed':'1'}]}")).get(0);
        assertEquals("1,c,t,v,r,p,vp,pt,lo,la,1", all(my.id, my.created, my.content, my.receiver, my.response,
                my.photo_url, my.receiver_profile_photo_url, my.processed_time, my.longitude, my.latitude,
                my.processed));

        OrganizerMessage o = JSONParser.organizerMessagesParseProcess(j("{'message_data':[{'id':'1',"
                + "'created':'2017-03-05 14:07:00','content':'t','response':'r','longitude':'lo','latitude':'la',"
                + "'processed':'0','photo_url':'p','sender_name':'s'}]}")).get(0);
        assertEquals("03/05/2017 2:07 PM", o.created);
        assertEquals("1,t,r,lo,la,0,p,s", all(o.id, o.content, o.response, o.longitude, o.latitude, o.processed,
                o.photo_URL, o.sender));
    }

    @Test
    public void courseListsFormatOrKeepTheirDates() {
        String events = j("{'event_data':[{'id':'1','start':'2017-03-05 14:07:00','end':'','timezone':'z',"
                + "'title':'t','description':'d','location':'l','require_registration':'y','full':'n',"
                + "'max_registrant_per_member':'2'}]}");
        Course c = JSONParser.courseListParseProcess(events).get(0);
        assertEquals("03/05/2017 2:07 PM", c.start);
        assertEquals("No Date", c.end);
        assertEquals("1,z,t,d,l,y,n,2", all(c.id, c.timeZone, c.title, c.description, c.location,
                c.required_registration, c.full, c.max_registrant_per_member));

        Course k = JSONParser.calendar_courseListParseProcess(events).get(0);
        assertEquals("2017-03-05 14:07:00,", all(k.start, k.end));
        assertEquals("1,z,t,d,l,y,n,2", all(k.id, k.timeZone, k.title, k.description, k.location,
                k.required_registration, k.full, k.max_registrant_per_member));

        Course r = JSONParser.RegisteredCourseListParseProcess(j("{'registration_data':[{'id':'9','event_id':'1',"
                + "'start':'2017-03-05 14:07:00','end':'2017-03-05 16:00:00','timezone':'z','title':'t',"
                + "'description':'d','location':'l'}]}")).get(0);
        assertEquals("03/05/2017 2:07 PM", r.start);
        assertEquals("03/05/2017 4:00 PM", r.end);
        assertEquals("9,1,z,t,d,l", all(r.registered_id, r.id, r.timeZone, r.title, r.description, r.location));
    }

    @Test
    public void paymentsInvoicesTokenAndEmployment() {
        Payment p = JSONParser.paymentsListParseProcess(j("{'payment_data':[{'payment_date':'2017-03-05',"
                + "'amount':'40.00','paid_through_date':'2017-06-30','charge_code':'DU','auth_code':'A1'}]}")).get(0);
        assertEquals("03/05/2017,06/30/2017", all(p.payment_date, p.paid_through_date));
        assertEquals("40.00,DU,A1", all(p.amount, p.charge_code, p.auth_code));

        List<Invoice> invoices = JSONParser.InvoiceInformationParseProcess(j("{'invoice_data':["
                + "{'invoice_id':'1','charge_code':'DF','amount':'5','comment':'fee'},"
                + "{'invoice_id':'2','charge_code':'DU','amount':'40'}]}"), "1");
        Invoice i = invoices.get(0);
        assertEquals("1,DF,5,fee", all(i.invoice_id, i.charge_code, i.amount, i.comment));
        assertNull(invoices.get(1).comment);

        TokenPayment t = JSONParser.TokenParseProcess(j("{'token':'t','code':1,'version':2,'message':'m'}"));
        assertEquals("t,m", all(t.token, t.message));
        assertEquals(1, t.code);
        assertEquals(2, t.version);

        Employment e = JSONParser.employmentRecordsParseProcess(j("{'employment_data':[{'date':'2017-03-05',"
                + "'type':'t','type_id':'2','starting_rate':'31.5','employer_code':'E'}]}")).get(0);
        assertEquals("03/05/2017,t,2,31.5,E", all(e.date, e.type, e.type_id, e.staring_rate, e.employer_code));
    }

    @Test
    public void aDocumentMissingItsKeyGivesNull() {
        List<Function<String, Object>> parsers = Arrays.asList(JSONParser::localInformationParseProcess,
                JSONParser::AppUpdateDataParseProcess, JSONParser::allContactInformationParseProcess,
                JSONParser::localInformationMenuParseProcess, JSONParser::senderMessageParseProcess,
                JSONParser::certificateTitlePresetsProcess, JSONParser::passwordForgetParseProcess,
                JSONParser::updateEmailAddress, JSONParser::is_organizer_or_cbaViewer_or_steward_ParseProcess,
                JSONParser::userInformationParseProcess, JSONParser::linksInformationProcess,
                JSONParser::organizereRoleInformationParseProcess, JSONParser::getUserProfilePictureProcess,
                JSONParser::messageForStewardsExtractionProcess, JSONParser::myMessageToStewardsExtractionProcess,
                JSONParser::stewardsExtractionProcess, JSONParser::cbaExtractionProcess,
                JSONParser::newsLinkExtractionProcess, JSONParser::newsURLExtractionProcess,
                JSONParser::organizerMessagesParseProcess, JSONParser::employmentRecordsParseProcess,
                JSONParser::getResultResignBook, JSONParser::paymentsListParseProcess,
                c -> JSONParser.InvoiceInformationParseProcess(c, "1"), JSONParser::TokenParseProcess,
                JSONParser::courseListParseProcess, JSONParser::calendar_courseListParseProcess,
                JSONParser::RegisteredCourseListParseProcess, JSONParser::CertificateListParseProcess,
                JSONParser::getAgreementStatusParseProcess);
        for (Function<String, Object> parser : parsers) {
            assertNull(parser.apply("{}"));
        }
    }
}
